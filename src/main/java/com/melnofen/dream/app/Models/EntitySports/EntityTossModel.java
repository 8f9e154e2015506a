/*
 * Carries a toss result: display text plus int winner and decision codes, filled by Gson or by the
 * three-argument constructor. Only the text getter maps null to ""; the ints stay 0 when their
 * keys are absent.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntityTossModel implements Serializable
{
    @SerializedName(value = "decision")
    private
    int decision;
    
    @SerializedName(value = "text")
    private
    String text;
    
    @SerializedName(value = "winner")
    private
    int winner;
    
    public EntityTossModel()
    {
    }
    
    /**
     * The arguments come in the order text, winner, decision, which differs from the field order
     * above. Both codes are ints, so swapping them still compiles.
     */
    public EntityTossModel( String text, int winner, int decision )
    {
        this.text = text;
        this.winner = winner;
        this.decision = decision;
    }
    
    public int getDecision()
    {
        return decision;
    }
    
    public String getText()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return text == null ? "" : text;
    }
    
    public int getWinner()
    {
        return winner;
    }
}
