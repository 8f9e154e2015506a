/*
 * Gson fills one row from a scorecard list, setting only the keys that row's object has and
 * leaving the rest null. Each getter passes its field through DimensionUtils' emptyString with no
 * parsing or formatting. Any sum, sort or comparison of figures must therefore parse the text
 * first, since "10" sorts before "9" as text.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A row of figures: a batsman, a bowler, a fall of wicket or a did-not-bat name. Figures are kept
 * as the text the feed gives.
 */
public class EntityPlayerScoreModel implements Serializable
{
    @SerializedName(value = "name")
    private
    String name;
    
    @SerializedName(value = "batsman_id")
    private
    String batsmanId;
    
    @SerializedName(value = "bowler_id")
    private
    String bowlerId;
    
    @SerializedName(value = "how_out")
    private
    String howOut;
    
    @SerializedName(value = "runs")
    private
    String runs;
    
    @SerializedName(value = "balls_faced")
    private
    String ballsFaced;
    
    @SerializedName(value = "fours")
    private
    String fours;
    
    @SerializedName(value = "sixes")
    private
    String sixes;
    
    /**
     * Not derived here from runs and balls faced; a caller that recomputes it uses runs * 100 /
     * balls, e.g. 45 off 30 gives 150.
     */
    @SerializedName(value = "strike_rate")
    private
    String strikeRate;
    
    /**
     * Overs text such as "3.4" means three overs and four balls, so treating it as a decimal gives
     * 3.4 instead of 22 balls.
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
    
    /**
     * Economy as the feed gives it: runs conceded per over, with overs counted as balls over six;
     * e.g. 30 runs in "3.4" overs (22 balls) is 30 / (22 / 6), about 8.18.
     */
    @SerializedName(value = "econ")
    private
    String econ;
    
    /**
     * Fall-of-wicket fields, e.g. score "85" at overs "10.2"; text like the rest.
     */
    @SerializedName(value = "score_at_dismissal")
    private
    String scoreAtDismissal;
    
    @SerializedName(value = "overs_at_dismissal")
    private
    String oversAtDismissal;
    
    public String getName()
    {
        return DimensionUtils.getInstance().emptyString( name );
    }
    
    public String getBatsmanId()
    {
        return DimensionUtils.getInstance().emptyString( batsmanId );
    }
    
    public String getBowlerId()
    {
        return DimensionUtils.getInstance().emptyString( bowlerId );
    }
    
    public String getHowOut()
    {
        return DimensionUtils.getInstance().emptyString( howOut );
    }
    
    public String getRuns()
    {
        return DimensionUtils.getInstance().emptyString( runs );
    }
    
    public String getBallsFaced()
    {
        return DimensionUtils.getInstance().emptyString( ballsFaced );
    }
    
    public String getFours()
    {
        return DimensionUtils.getInstance().emptyString( fours );
    }
    
    public String getSixes()
    {
        return DimensionUtils.getInstance().emptyString( sixes );
    }
    
    public String getStrikeRate()
    {
        return DimensionUtils.getInstance().emptyString( strikeRate );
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
    
    public String getEcon()
    {
        return DimensionUtils.getInstance().emptyString( econ );
    }
    
    public String getScoreAtDismissal()
    {
        return DimensionUtils.getInstance().emptyString( scoreAtDismissal );
    }
    
    public String getOversAtDismissal()
    {
        return DimensionUtils.getInstance().emptyString( oversAtDismissal );
    }
}
