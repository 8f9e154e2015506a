/*
 * Describes a venue: name, location, timezone and a text venue id, filled by Gson or by the
 * four-argument constructor. The name, location and timezone getters turn null into an empty
 * string, while getVenueId returns its field unchanged.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntityVenueModel implements Serializable
{
    @SerializedName(value = "location")
    private
    String location;
    
    @SerializedName(value = "name")
    private
    String name;
    
    @SerializedName(value = "timezone")
    private
    String timezone;
    
    /**
     * Stored as a String, unlike the int ids in the team and series models.
     */
    @SerializedName(value = "venue_id")
    private
    String venueId;
    
    public EntityVenueModel()
    {
    }
    
    /**
     * The argument order is venueId, name, location, timezone. All four are Strings, so a swapped
     * pair still compiles.
     */
    public EntityVenueModel( String venueId, String name, String location, String timezone )
    {
        this.venueId = venueId;
        this.name = name;
        this.location = location;
        this.timezone = timezone;
    }
    
    public String getLocation()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return location == null ? "" : location;
    }
    
    public String getName()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return name == null ? "" : name;
    }
    
    public String getTimezone()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return timezone == null ? "" : timezone;
    }
    
    public String getVenueId()
    {
        // Returns null when venue_id was absent or the constructor was given null, unlike the
        // other getters in this class.
        return venueId;
    }
}
