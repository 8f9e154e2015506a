/*
 * Holds one series record that Gson fills from the JSON keys named in each @SerializedName, for
 * example cid for id and title for name. Every String getter returns an empty string for a missing
 * field, so callers never receive null text, and category and gameFormat are also upper-cased.
 * Start and end dates stay as raw "yyyy-MM-dd" strings. DateFormatter either reformats them into a
 * pattern the caller picks or parses them into a Date. isSeriesInLive is built on getStatus, so a
 * missing status counts as not live.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DateFormatter;
import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntitySeriesModel implements Serializable
{
    @SerializedName(value = "abbr")
    private
    String abbr;
    
    @SerializedName(value = "category")
    private
    String category;
    
    @SerializedName(value = "country")
    private
    String country;
    
    /**
     * Kept as text; both end-date getters read it with the fixed "yyyy-MM-dd" pattern.
     */
    @SerializedName(value = "dateend")
    private
    String dateEnd;
    
    @SerializedName(value = "datestart")
    private
    String dateStart;
    
    @SerializedName(value = "game_format")
    private
    String gameFormat;
    
    /**
     * Filled from the JSON key cid; a missing key leaves the int at 0.
     */
    @SerializedName(value = "cid")
    private
    int id;
    
    @SerializedName(value = "match_format")
    private
    String matchFormat;
    
    @SerializedName(value = "title")
    private
    String name;
    
    @SerializedName(value = "season")
    private
    String season;
    
    @SerializedName(value = "status")
    private
    String status;
    
    /**
     * The totals are kept and returned as text, not numbers, so callers must parse them before
     * doing arithmetic.
     */
    @SerializedName(value = "total_matches")
    private
    String totalMatches;
    
    @SerializedName(value = "totalRounds")
    private
    String totalRounds;
    
    @SerializedName(value = "totalTeams")
    private
    String totalTeams;
    
    @SerializedName(value = "type")
    private
    String type;
    
    public String getAbbr()
    {
        // requireNonNull throws NullPointerException if DimensionUtils.getInstance() returns null,
        // so the getter fails then even when abbr is set. The same two lines come before the null
        // fallback in each String getter of this class.
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return abbr == null ? "" : abbr;
    }
    
    public String getCategory()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        // The null fallback runs before toUpperCase, so a missing category gives "" instead of a
        // NullPointerException, and "t20" comes back as "T20".
        return ( category == null ? "" : category ).toUpperCase();
    }
    
    public String getCountry()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return country == null ? "" : country;
    }
    
    public String getEndDateTime( String newDateFormat )
    {
        // Reformats dateEnd from the fixed "yyyy-MM-dd" input pattern into newDateFormat. What a
        // missing or malformed value produces is decided inside DateFormatter.format.
        return DateFormatter.format( dateEnd, "yyyy-MM-dd", newDateFormat );
    }
    
    public Date getEndDateTime()
    {
        // Parses the same raw string into a Date. A missing or malformed value yields whatever
        // DateFormatter.parse returns for it.
        return DateFormatter.parse( dateEnd, "yyyy-MM-dd" );
    }
    
    public String getGameFormat()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return ( gameFormat == null ? "" : gameFormat ).toUpperCase();
    }
    
    public int getId()
    {
        return id;
    }
    
    public String getMatchFormat()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return matchFormat == null ? "" : matchFormat;
    }
    
    public String getName()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return name == null ? "" : name;
    }
    
    public String getSeason()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return season == null ? "" : season;
    }
    
    public String getStartDateTime( String newDateFormat )
    {
        // Same as getEndDateTime(String), but reads dateStart.
        return DateFormatter.format( dateStart, "yyyy-MM-dd", newDateFormat );
    }
    
    public Date getStartDateTime()
    {
        // Same as getEndDateTime(), but reads dateStart.
        return DateFormatter.parse( dateStart, "yyyy-MM-dd" );
    }
    
    public String getStatus()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return status == null ? "" : status;
    }
    
    public String getTotalMatches()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return totalMatches == null ? "" : totalMatches;
    }
    
    public String getTotalRounds()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return totalRounds == null ? "" : totalRounds;
    }
    
    public String getTotalTeams()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return totalTeams == null ? "" : totalTeams;
    }
    
    public String getType()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return type == null ? "" : type;
    }
    
    public boolean isSeriesInLive()
    {
        // The check ignores case, so "LIVE" and "Live" both match. Because getStatus maps a
        // missing status to "", that case never matches.
        return getStatus().equalsIgnoreCase( "live" );
    }
}
