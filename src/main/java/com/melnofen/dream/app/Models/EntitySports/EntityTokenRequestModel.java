/*
 * Wraps the token response: the api_version and status strings plus the response object as an
 * EntityTokenModel. Each getter replaces a missing value, so an empty response yields empty
 * strings and a token model whose token is "" and whose expiry is 0.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntityTokenRequestModel implements Serializable
{
    @SerializedName(value = "api_version")
    private
    String apiVersion;
    
    @SerializedName(value = "response")
    private
    EntityTokenModel dataModel;
    
    @SerializedName(value = "status")
    private
    String status;
    
    public String getApiVersion()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return apiVersion == null ? "" : apiVersion;
    }
    
    public EntityTokenModel getDataModel()
    {
        // When response is missing, a new empty model is built on each call, so two calls return
        // different instances.
        return dataModel == null ? new EntityTokenModel() : dataModel;
    }
    
    public String getStatus()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return status == null ? "" : status;
    }
}
