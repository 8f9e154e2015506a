/*
 * Wrapper for the match info reply: Gson reads "response" into a single EntityMatchModel, which
 * callers must null-check.
 */
package com.melnofen.dream.app.Models.EntitySports;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EntityMatchInfoModelRequestModel implements Serializable
{
    @SerializedName(value = "response")
    private
    EntityMatchModel matchModel;
    
    /**
     * Null when the reply has no "response" object.
     */
    public EntityMatchModel getMatchModel()
    {
        return matchModel;
    }
}
