package com.melnofen.dream.app.Models.RestApi;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * A sent push notification in OneSignal's form: heading and content per language, and the custom
 * data, whose "click_action" names the screen a tap opens.
 */
public class OneSignalNotificationModel implements Serializable
{
    @SerializedName(value = "headings")
    private
    HashMap<String, String> headings;
    
    @SerializedName(value = "contents")
    private
    HashMap<String, String> contents;
    
    @SerializedName(value = "data")
    private
    HashMap<String, String> data;
    
    public String getHeading()
    {
        return headings == null ? "" : DimensionUtils.getInstance().emptyString( headings.get( "en" ) );
    }
    
    public String getContent()
    {
        return contents == null ? "" : DimensionUtils.getInstance().emptyString( contents.get( "en" ) );
    }
    
    /**
     * The click action, or null when the notification has none.
     */
    public String getClickAction()
    {
        return data == null ? null : data.get( "click_action" );
    }
}
