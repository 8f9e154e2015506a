/*
 * Describes one team, with names, logo and thumbnail URLs, and score text. Gson fills it by
 * reflection, or the four-argument constructor builds one by hand from an id, names and a logo
 * URL, leaving every other field unset. Every String getter maps null to an empty string, so a
 * hand-built team reads "" for scores, overs and the rest. Two separate int ids are kept: id comes
 * from team_id and tid comes from tid, and each stays 0 when its key is absent.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntityTeamModel implements Serializable
{
    @SerializedName(value = "abbr")
    private
    String abbr;
    
    @SerializedName(value = "alt_name")
    private
    String altName;
    
    @SerializedName(value = "country")
    private
    String country;
    
    /**
     * The constructor sets this id but not tid, so getTId returns 0 for a hand-built team.
     */
    @SerializedName(value = "team_id")
    private
    int id;
    
    @SerializedName(value = "logo_url")
    private
    String logoUrl;
    
    @SerializedName(value = "name")
    private
    String name;
    
    /**
     * overs, scores and scoresFull are stored as text and returned unparsed, so any formatting
     * comes straight from the JSON.
     */
    @SerializedName(value = "overs")
    private
    String overs;
    
    @SerializedName(value = "scores")
    private
    String scores;
    
    @SerializedName(value = "scores_full")
    private
    String scoresFull;
    
    @SerializedName(value = "short_name")
    private
    String shortName;
    
    @SerializedName(value = "tid")
    private
    int tid;
    
    @SerializedName(value = "thumb_url")
    private
    String thumbUrl;
    
    @SerializedName(value = "title")
    private
    String title;
    
    @SerializedName(value = "type")
    private
    String type;
    
    /**
     * Gson uses a no-argument constructor when one exists. A team built this way returns "" from
     * every String getter and 0 from both id getters until fields are filled.
     */
    public EntityTeamModel()
    {
    }
    
    /**
     * Sets only the display fields; abbr, altName, the score fields and the rest stay null and
     * read back as "".
     */
    public EntityTeamModel( int id, String name, String shortName, String logoUrl )
    {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.logoUrl = logoUrl;
    }
    
    public String getAbbr()
    {
        // requireNonNull throws NullPointerException if DimensionUtils.getInstance() returns null;
        // the same guard comes before the null fallback in each String getter of this class.
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return abbr == null ? "" : abbr;
    }
    
    public String getAltName()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return altName == null ? "" : altName;
    }
    
    public String getCountry()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return country == null ? "" : country;
    }
    
    public int getId()
    {
        return id;
    }
    
    public String getLogoUrl()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return logoUrl == null ? "" : logoUrl;
    }
    
    public String getName()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return name == null ? "" : name;
    }
    
    public String getOvers()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return overs == null ? "" : overs;
    }
    
    public String getScores()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return scores == null ? "" : scores;
    }
    
    public String getScoresFull()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return scoresFull == null ? "" : scoresFull;
    }
    
    public String getShortName()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return shortName == null ? "" : shortName;
    }
    
    /**
     * Returns the value of the tid key, which is separate from the team_id value that getId
     * returns.
     */
    public int getTId()
    {
        return tid;
    }
    
    public String getThumbUrl()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return thumbUrl == null ? "" : thumbUrl;
    }
    
    public String getTitle()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return title == null ? "" : title;
    }
    
    public String getType()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return type == null ? "" : type;
    }
}
