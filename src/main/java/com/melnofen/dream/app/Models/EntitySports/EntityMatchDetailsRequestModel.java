/*
 * Wrapper for the live match reply: Gson reads its "response" object into an
 * EntityMatchDetailsModel, which callers must check before chaining calls on it.
 */
package com.melnofen.dream.app.Models.EntitySports;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EntityMatchDetailsRequestModel implements Serializable
{
    @SerializedName(value = "response")
    private
    EntityMatchDetailsModel matchModel;
    
    /**
     * Null when the reply has no "response" object.
     */
    public EntityMatchDetailsModel getMatchModel()
    {
        return matchModel;
    }
}
