/*
 * Wrapper for the scorecard reply: Gson reads "response" into an EntityScoreboardModel, which
 * callers must null-check because this getter does not substitute an empty one.
 */
package com.melnofen.dream.app.Models.EntitySports;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EntityScoreboardRequestModel implements Serializable
{
    @SerializedName(value = "response")
    private
    EntityScoreboardModel matchModel;
    
    /**
     * Null when the reply has no "response" object.
     */
    public EntityScoreboardModel getMatchModel()
    {
        return matchModel;
    }
}
