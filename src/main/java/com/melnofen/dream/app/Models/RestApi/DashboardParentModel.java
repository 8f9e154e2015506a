/*
 * Holds the home-screen response as Gson parses it from its snake_case keys. Each list getter
 * returns a new empty list when its key was missing, so callers can loop without null checks.
 * notificationCount falls back to 0 and cacheModel stays null when absent.
 */
package com.melnofen.dream.app.Models.RestApi;

import com.melnofen.dream.app.Models.EntitySports.EntitySeriesModel;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The home screen's content: the notification count, the series, featured videos, top news and
 * top stories.
 */
public class DashboardParentModel implements Serializable
{
    @SerializedName(value = "notification_count")
    private
    int notificationCount;
    
    @SerializedName(value = "series_list")
    private
    ArrayList<EntitySeriesModel> seriesList;
    
    @SerializedName(value = "featured_videos")
    private
    ArrayList<VideoModel> featuredVideosList;
    
    @SerializedName(value = "news_list")
    private
    ArrayList<NewsModel> newsList;
    
    @SerializedName(value = "stories_list")
    private
    ArrayList<StoryModel> storiesList;
    
    /**
     * Typed Object, so Gson fills it with its generic map, list or primitive form of whatever JSON
     * arrives.
     */
    @SerializedName(value = "cache_model")
    private
    Object cacheModel;
    
    public DashboardParentModel()
    {
    }
    
    public int getNotificationCount()
    {
        return notificationCount;
    }
    
    public ArrayList<EntitySeriesModel> getSeriesList()
    {
        // When the list was parsed, this returns that list itself, so changes made through it
        // change this model.
        return seriesList == null ? new ArrayList<>() : seriesList;
    }
    
    public ArrayList<VideoModel> getFeaturedVideosList()
    {
        return featuredVideosList == null ? new ArrayList<>() : featuredVideosList;
    }
    
    public ArrayList<NewsModel> getNewsList()
    {
        return newsList == null ? new ArrayList<>() : newsList;
    }
    
    public ArrayList<StoryModel> getStoriesList()
    {
        return storiesList == null ? new ArrayList<>() : storiesList;
    }
    
    public Object getCacheModel()
    {
        return cacheModel;
    }
}
