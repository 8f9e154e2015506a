/*
 * Wraps the squad response. When the response object is missing, getDataModel returns a new empty
 * EntitySquadModel, so the team-list calls on it return empty lists instead of failing.
 */
package com.melnofen.dream.app.Models.EntitySports;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EntityTeamSquadRequestModel implements Serializable
{
    @SerializedName(value = "api_version")
    private
    String apiVersion;
    
    @SerializedName(value = "response")
    private
    EntitySquadModel dataModel;
    
    @SerializedName(value = "status")
    private
    String status;
    
    public EntitySquadModel getDataModel()
    {
        return dataModel == null ? new EntitySquadModel() : dataModel;
    }
}
