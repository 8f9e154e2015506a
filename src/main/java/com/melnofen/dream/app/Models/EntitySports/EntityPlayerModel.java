/*
 * Gson fills whichever keys the source object carries and leaves the others null, 0 or false, so
 * one class serves player lists, squads and commentary figures. Text getters go through
 * emptyString. getPlayerTypeString turns the role code into a label, and getBirthdate reformats
 * the stored date on each call.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DateFormatter;
import app.ui.DimensionUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A player entry: from a "players" list (pid, title, role, styles), a squad list (player_id,
 * playing11) or a commentary's bats/bowls (batsman_id or bowler_id and the figures).
 */
public class EntityPlayerModel implements Serializable
{
    /**
     * Numeric id matched by getPlayerById in the match details and scoreboard models; 0 when the
     * key is missing.
     */
    @SerializedName(value = "pid")
    private
    int pid;
    
    /**
     * Text id from squad lists, separate from pid; nothing here links the two.
     */
    @SerializedName(value = "player_id")
    private
    String playerId;
    
    /**
     * false when the key is missing, so a squad entry without it reads as not in the playing
     * eleven.
     */
    @SerializedName(value = "playing11")
    private
    boolean playing11;
    
    @SerializedName(value = "title")
    private
    String title;
    
    @SerializedName(value = "logo_url")
    private
    String logoUrl;
    
    @SerializedName(value = "playing_role")
    private
    String playingRole;
    
    @SerializedName(value = "batting_style")
    private
    String battingStyle;
    
    @SerializedName(value = "bowling_style")
    private
    String bowlingStyle;
    
    @SerializedName(value = "birthdate")
    private
    String birthdate;
    
    @SerializedName(value = "batsman_id")
    private
    String batsmanId;
    
    /**
     * Batsman figures kept as text, so sums or sorting need parsing by the caller.
     */
    @SerializedName(value = "runs")
    private
    String runs;
    
    @SerializedName(value = "balls_faced")
    private
    String ballsFaced;
    
    @SerializedName(value = "bowler_id")
    private
    String bowlerId;
    
    /**
     * Bowler figures, also text; overs "3.4" means three overs and four balls (22 balls), so
     * parsing it as a decimal gives the wrong count.
     */
    @SerializedName(value = "overs")
    private
    String overs;
    
    @SerializedName(value = "maidens")
    private
    String maidens;
    
    @SerializedName(value = "runs_conceded")
    private
    String runsConceded;
    
    @SerializedName(value = "wickets")
    private
    String wickets;
    
    public EntityPlayerModel()
    {
    }
    
    public int getPid()
    {
        return pid;
    }
    
    public String getPlayerId()
    {
        return DimensionUtils.getInstance().emptyString( playerId );
    }
    
    public boolean getPlaying11()
    {
        return playing11;
    }
    
    public String getTitle()
    {
        return DimensionUtils.getInstance().emptyString( title );
    }
    
    public String getLogoUrl()
    {
        return DimensionUtils.getInstance().emptyString( logoUrl );
    }
    
    /**
     * The role code as a word: "bat", "bowl", "all" and "wk" or "wkbat"; any other code is shown as
     * it is.
     */
    public String getPlayerTypeString()
    {
        // The role is lowercased only for matching, so "BAT" and "bat" both give "Batsman", and
        // "WKBAT" gives "Wicket Keeper".
        switch ( DimensionUtils.getInstance().emptyString( playingRole ).toLowerCase() )
        {
            case "bat":
                return "Batsman";
            case "bowl":
                return "Bowler";
            case "all":
                return "All Rounder";
            case "wk":
            case "wkbat":
                return "Wicket Keeper";
            default:
                // Returns the original text, not the lowercased form, so an unknown code like
                // "Allrounder" stays as written; a missing role comes out as emptyString's result
                // for null.
                return DimensionUtils.getInstance().emptyString( playingRole );
        }
    }
    
    public String getBattingStyle()
    {
        return DimensionUtils.getInstance().emptyString( battingStyle );
    }
    
    public String getBowlingStyle()
    {
        return DimensionUtils.getInstance().emptyString( bowlingStyle );
    }
    
    public String getBirthdate( String newDateFormat )
    {
        // The stored date is read with the pattern "yyyy-MM-dd" and written with newDateFormat;
        // what happens to a null or differently shaped birthdate is left to DateFormatter.format.
        return DateFormatter.format( birthdate, "yyyy-MM-dd", newDateFormat );
    }
    
    public String getBatsmanId()
    {
        return DimensionUtils.getInstance().emptyString( batsmanId );
    }
    
    public String getRuns()
    {
        return DimensionUtils.getInstance().emptyString( runs );
    }
    
    public String getBallsFaced()
    {
        return DimensionUtils.getInstance().emptyString( ballsFaced );
    }
    
    public String getBowlerId()
    {
        return DimensionUtils.getInstance().emptyString( bowlerId );
    }
    
    public String getOvers()
    {
        return DimensionUtils.getInstance().emptyString( overs );
    }
    
    public String getMaidens()
    {
        return DimensionUtils.getInstance().emptyString( maidens );
    }
    
    public String getRunsConceded()
    {
        return DimensionUtils.getInstance().emptyString( runsConceded );
    }
    
    public String getWickets()
    {
        return DimensionUtils.getInstance().emptyString( wickets );
    }
}
