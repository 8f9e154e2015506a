/*
 * Gson maps one innings object onto an id, a short name, the running totals in EquationModel and
 * four lists of EntityPlayerScoreModel rows. The getters shield callers from missing keys: text
 * goes through emptyString, and the nested model and the lists are replaced by fresh empty objects
 * when null.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One innings of a scorecard, also the live innings of a live match.
 */
public class EntityInningModel implements Serializable
{
    /**
     * 0 when the key is missing, since Gson leaves a primitive int at its default.
     */
    @SerializedName(value = "iid")
    private
    int inningId;
    
    @SerializedName(value = "short_name")
    private
    String shortName;
    
    @SerializedName(value = "equations")
    private
    EquationModel equationModel;
    
    @SerializedName(value = "batsmen")
    private
    ArrayList<EntityPlayerScoreModel> batsmenList;
    
    @SerializedName(value = "bowlers")
    private
    ArrayList<EntityPlayerScoreModel> bowlersList;
    
    @SerializedName(value = "fows")
    private
    ArrayList<EntityPlayerScoreModel> fallOfWicketList;
    
    @SerializedName(value = "did_not_bat")
    private
    ArrayList<EntityPlayerScoreModel> didNotBat;
    
    /**
     * Used to build an empty innings, as getLiveInning in EntityMatchDetailsModel does when no
     * live innings came.
     */
    public EntityInningModel()
    {
    }
    
    public int getInningId()
    {
        return inningId;
    }
    
    public String getShortName()
    {
        return DimensionUtils.getInstance().emptyString( shortName );
    }
    
    public EquationModel getEquationModel()
    {
        // A fresh EquationModel whose getters still run through emptyString, so callers can read
        // the totals without a null check; it is not stored back, so each call builds another.
        return equationModel == null ? new EquationModel() : equationModel;
    }
    
    public ArrayList<EntityPlayerScoreModel> getBatsmenList()
    {
        // The stored list itself, so edits reach this innings; when the key is missing, a new
        // empty list is built on each call and not kept.
        return batsmenList == null ? new ArrayList<>() : batsmenList;
    }
    
    public ArrayList<EntityPlayerScoreModel> getBowlersList()
    {
        return bowlersList == null ? new ArrayList<>() : bowlersList;
    }
    
    public ArrayList<EntityPlayerScoreModel> getFallOfWicketList()
    {
        return fallOfWicketList == null ? new ArrayList<>() : fallOfWicketList;
    }
    
    public ArrayList<EntityPlayerScoreModel> getDidNotBat()
    {
        return didNotBat == null ? new ArrayList<>() : didNotBat;
    }
    
    /**
     * Totals are held as the feed's text, e.g. runs "145" and overs "18.3", so no number parsing
     * happens here; a missing equations object still yields a usable instance through
     * getEquationModel.
     */
    public static class EquationModel implements Serializable
    {
        @SerializedName(value = "runs")
        private
        String runs;
        
        @SerializedName(value = "wickets")
        private
        String wickets;
        
        @SerializedName(value = "overs")
        private
        String overs;
        
        @SerializedName(value = "runrate")
        private
        String runrate;
        
        public String getRuns()
        {
            return DimensionUtils.getInstance().emptyString( runs );
        }
        
        public String getWickets()
        {
            return DimensionUtils.getInstance().emptyString( wickets );
        }
        
        public String getOvers()
        {
            return DimensionUtils.getInstance().emptyString( overs );
        }
        
        public String getRunrate()
        {
            return DimensionUtils.getInstance().emptyString( runrate );
        }
    }
}
