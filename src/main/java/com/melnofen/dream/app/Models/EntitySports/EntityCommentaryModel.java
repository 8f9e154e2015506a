/*
 * Gson fills the private fields from the JSON keys named in @SerializedName, and a missing key
 * leaves its field null. Each text getter passes its field through DimensionUtils' emptyString
 * instead of returning it raw, and the two list getters never return null.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One commentary entry. event is "ball", "wicket" or "overend"; an over end carries the batsmen
 * and bowlers in bats and bowls.
 */
public class EntityCommentaryModel implements Serializable
{
    @SerializedName(value = "event")
    private
    String event;
    
    @SerializedName(value = "over")
    private
    String over;
    
    @SerializedName(value = "ball")
    private
    String ball;
    
    @SerializedName(value = "score")
    private
    String score;
    
    @SerializedName(value = "commentary")
    private
    String commentary;
    
    @SerializedName(value = "how_out")
    private
    String howOut;
    
    @SerializedName(value = "bats")
    private
    ArrayList<EntityPlayerModel> bats;
    
    @SerializedName(value = "bowls")
    private
    ArrayList<EntityPlayerModel> bowls;
    
    public String getEvent()
    {
        return DimensionUtils.getInstance().emptyString( event );
    }
    
    public String getOver()
    {
        return DimensionUtils.getInstance().emptyString( over );
    }
    
    public String getBall()
    {
        return DimensionUtils.getInstance().emptyString( ball );
    }
    
    public String getScore()
    {
        return DimensionUtils.getInstance().emptyString( score );
    }
    
    public String getCommentary()
    {
        return DimensionUtils.getInstance().emptyString( commentary );
    }
    
    public String getHowOut()
    {
        return DimensionUtils.getInstance().emptyString( howOut );
    }
    
    /**
     * Returns the stored list itself, so changes made by the caller reach this entry; when the key
     * was missing it returns a fresh empty list on each call, so adding to that list changes
     * nothing here.
     */
    public ArrayList<EntityPlayerModel> getBats()
    {
        return bats == null ? new ArrayList<>() : bats;
    }
    
    /**
     * Same rule as getBats: the stored list, or a new empty one that is not kept.
     */
    public ArrayList<EntityPlayerModel> getBowls()
    {
        return bowls == null ? new ArrayList<>() : bowls;
    }
}
