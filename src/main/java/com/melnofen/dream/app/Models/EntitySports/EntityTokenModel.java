/*
 * Holds a token string and its expiry number as read from JSON. getToken turns a missing token
 * into an empty string, and a missing expires reads as 0.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntityTokenModel implements Serializable
{
    @SerializedName(value = "expires")
    private
    long expires;
    
    @SerializedName(value = "token")
    private
    String token;
    
    /**
     * Returns the raw number from JSON; nothing here converts or checks its unit.
     */
    public long getExpires()
    {
        return expires;
    }
    
    public String getToken()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return token == null ? "" : token;
    }
}
