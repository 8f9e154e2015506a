/*
 * Carries a feedback query, the sending device's id and an email. Gson writes them under the
 * query, device_id and email keys. The constructor is the only place they are set, and there are
 * no getters.
 */
package com.melnofen.dream.app.Models.RestApi;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A feedback query sent from the contact screen.
 */
public class AppFeedback implements Serializable
{
    @SerializedName(value = "query")
    private
    String query;
    
    @SerializedName(value = "device_id")
    private
    String deviceId;
    
    @SerializedName(value = "email")
    private
    String email;
    
    public AppFeedback( String query, String deviceId, String email )
    {
        this.query = query;
        this.deviceId = deviceId;
        this.email = email;
    }
}
