/*
 * Gson reads the config object, and the time getters turn each "…_updated_on" text into a Date
 * through toDate. Each refresh check hands a list key, a stored-time key and that Date to
 * AppPreferences.isNeedToRefresh. The dates are parsed again on every call, not cached.
 */
package com.melnofen.dream.app.Models.RestApi;

import app.prefs.AppPreferences;
import app.ui.DateFormatter;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings from the content server, with the time each list last changed there
 * ("yyyy-MM-dd'T'HH:mm:ss"). A list is fetched again when its time is newer than the one stored
 * with its cache.
 */
public class AppConfigModel implements Serializable
{
    /**
     * Returned raw, not through emptyString, so getAppId is null when the key is missing.
     */
    @SerializedName(value = "app_id")
    private
    String appId;
    
    /**
     * Gson leaves 0 when the key is missing.
     */
    @SerializedName(value = "click_count")
    private
    int clickCount;
    
    @SerializedName(value = "category_updated_on")
    private
    String categoryUpdatedOn;
    
    @SerializedName(value = "videos_updated_on")
    private
    String videosUpdatedOn;
    
    @SerializedName(value = "news_updated_on")
    private
    String newsUpdatedOn;
    
    @SerializedName(value = "story_updated_on")
    private
    String storyUpdatedOn;
    
    @SerializedName(value = "tips_updated_on")
    private
    String tipsUpdatedOn;
    
    @SerializedName(value = "faq_updated_on")
    private
    String faqUpdatedOn;
    
    @SerializedName(value = "prediction_updated_on")
    private
    String predictionUpdatedOn;
    
    @SerializedName(value = "notification_updated_on")
    private
    String notificationUpdatedOn;
    
    public String getAppId()
    {
        return appId;
    }
    
    public int getClickCount()
    {
        return clickCount;
    }
    
    public Date getCategoryUpdatedOn()
    {
        return toDate( categoryUpdatedOn );
    }
    
    public Date getVideosUpdatedOn()
    {
        return toDate( videosUpdatedOn );
    }
    
    public Date getNewsUpdatedOn()
    {
        return toDate( newsUpdatedOn );
    }
    
    public Date getStoryUpdatedOn()
    {
        return toDate( storyUpdatedOn );
    }
    
    public Date getTipsUpdatedOn()
    {
        return toDate( tipsUpdatedOn );
    }
    
    public Date getFaqUpdatedOn()
    {
        return toDate( faqUpdatedOn );
    }
    
    public Date getPredictionUpdatedOn()
    {
        return toDate( predictionUpdatedOn );
    }
    
    public Date getNotificationUpdatedOn()
    {
        return toDate( notificationUpdatedOn );
    }
    
    public boolean isCategoryNeedToRefresh()
    {
        // Each check pairs a list key with a time key, e.g. "CatList" with "CategoryUpdatedOn";
        // renaming either string changes what isNeedToRefresh is asked about.
        return AppPreferences.isNeedToRefresh( "CatList", "CategoryUpdatedOn", getCategoryUpdatedOn() );
    }
    
    public boolean isVideosNeedToRefresh()
    {
        return AppPreferences.isNeedToRefresh( "VideoList", "VideosUpdatedOn", getVideosUpdatedOn() );
    }
    
    public boolean isNewsNeedToRefresh()
    {
        return AppPreferences.isNeedToRefresh( "NewsList", "NewsUpdatedOn", getNewsUpdatedOn() );
    }
    
    public boolean isStoryNeedToRefresh()
    {
        return AppPreferences.isNeedToRefresh( "StoryList", "StoryUpdatedOn", getStoryUpdatedOn() );
    }
    
    public boolean isTipsNeedToRefresh()
    {
        return AppPreferences.isNeedToRefresh( "TipsList", "TipsUpdatedOn", getTipsUpdatedOn() );
    }
    
    public boolean isFaqNeedToRefresh()
    {
        return AppPreferences.isNeedToRefresh( "FAQList", "FAQUpdatedOn", getFaqUpdatedOn() );
    }
    
    public boolean isNotificationNeedToRefresh()
    {
        return AppPreferences.isNeedToRefresh( "NotificationModelList", "NotificationModelListUpdatedOn", getNotificationUpdatedOn() );
    }
    
    /**
     * null for a missing time.
     */
    private static Date toDate( String date )
    {
        // A missing and an empty field both give null, so isNeedToRefresh receives null for a time
        // the server left blank. The 'T' in the pattern is a quoted literal, so text with a space
        // instead of it does not fit the pattern, and whatever DateFormatter.parse returns for it
        // is passed on unchanged.
        return date == null || date.isEmpty() ? null : DateFormatter.parse( date, "yyyy-MM-dd'T'HH:mm:ss" );
    }
}
