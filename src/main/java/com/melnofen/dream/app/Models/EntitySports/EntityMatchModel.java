/*
 * Gson fills one match from the feed. The getters give empty placeholders for missing text and
 * nested models, the four status checks test the status code, and getDateStart converts the stored
 * UTC text on every call. isIPLMatch reads through getCompetitionModel, which substitutes an empty
 * series when none came.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DateFormatter;
import app.ui.DimensionUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One match. status: 1 scheduled, 2 completed, 3 live, 4 abandoned or cancelled. date_start is
 * UTC in "yyyy-MM-dd HH:mm:ss".
 */
public class EntityMatchModel implements Serializable
{
    @SerializedName(value = "match_id")
    private
    int matchId;
    
    @SerializedName(value = "short_title")
    private
    String shortName;
    
    @SerializedName(value = "subtitle")
    private
    String subtitle;
    
    /**
     * 0 when the key is missing, which makes all four status checks false.
     */
    @SerializedName(value = "status")
    private
    int status;
    
    @SerializedName(value = "status_note")
    private
    String statusNote;
    
    /**
     * Kept as raw text and only parsed inside getDateStart.
     */
    @SerializedName(value = "date_start")
    private
    String dateStart;
    
    @SerializedName(value = "competition")
    private
    EntitySeriesModel competitionModel;
    
    @SerializedName(value = "teama")
    private
    EntityTeamModel homeTeam;
    
    @SerializedName(value = "teamb")
    private
    EntityTeamModel awayTeam;
    
    @SerializedName(value = "venue")
    private
    EntityVenueModel venueModel;
    
    @SerializedName(value = "toss")
    private
    EntityTossModel toss;
    
    public EntityMatchModel()
    {
    }
    
    public int getMatchId()
    {
        return matchId;
    }
    
    public String getShortName()
    {
        return DimensionUtils.getInstance().emptyString( shortName );
    }
    
    public String getSubtitle()
    {
        return DimensionUtils.getInstance().emptyString( subtitle );
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public String getStatusNote()
    {
        return DimensionUtils.getInstance().emptyString( statusNote );
    }
    
    /**
     * The UTC start, written in Indian time with the given pattern.
     */
    public String getDateStart( String newDateFormat )
    {
        return DateFormatter.convertUtcToIst( dateStart, "yyyy-MM-dd HH:mm:ss", newDateFormat );
    }
    
    public EntitySeriesModel getCompetitionModel()
    {
        // A fresh empty model on each call when absent; it is not stored back.
        return competitionModel == null ? new EntitySeriesModel() : competitionModel;
    }
    
    public EntityTeamModel getHomeTeam()
    {
        return homeTeam == null ? new EntityTeamModel() : homeTeam;
    }
    
    public EntityTeamModel getAwayTeam()
    {
        return awayTeam == null ? new EntityTeamModel() : awayTeam;
    }
    
    public EntityVenueModel getVenueModel()
    {
        return venueModel == null ? new EntityVenueModel() : venueModel;
    }
    
    public EntityTossModel getToss()
    {
        return toss == null ? new EntityTossModel() : toss;
    }
    
    public boolean isUpcoming()
    {
        // Exactly one of the four checks is true for codes 1 to 4; any other code, such as a
        // missing status read as 0, matches none.
        return status == 1;
    }
    
    public boolean isCompleted()
    {
        return status == 2;
    }
    
    public boolean isLive()
    {
        return status == 3;
    }
    
    public boolean isCancelledOrAbandoned()
    {
        return status == 4;
    }
    
    /**
     * A match of the Indian Premier League, told by its competition's abbreviation or title.
     */
    public boolean isIPLMatch()
    {
        // Both texts are normalised before comparing, so "ipl" as the abbreviation or "INDIAN
        // PREMIER LEAGUE" as the title both match. These are substring checks, so an abbreviation
        // with IPL anywhere inside it also counts.
        return getCompetitionModel().getAbbr().toUpperCase().contains( "IPL" )
                || getCompetitionModel().getName().toLowerCase().contains( "indian premier league" );
    }
}
