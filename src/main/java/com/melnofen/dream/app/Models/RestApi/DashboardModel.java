/*
 * Wraps one home-screen row. The caller picks the constructor that matches the viewType, and that
 * constructor fills one payload: the series list, the featured video list, a single video, a news
 * item or a story. The other payloads stay null or empty. The news, story, thumbnail and
 * relative-time getters check which payload is present and return an empty string when the one
 * they need is absent.
 */
package com.melnofen.dream.app.Models.RestApi;

import android.content.Context;

import app.ui.DimensionUtils;

import com.melnofen.dream.app.Models.EntitySports.EntitySeriesModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One row of the home screen. viewType: 1 video(s), 2 offer, 3 news, 6 story, 7 trending series.
 */
public class DashboardModel implements Serializable
{
    private
    int viewType;
    
    private
    String topHeading;
    
    /**
     * Typed Object so it can hold the EntitySeriesModel items copied in by the first constructor.
     * It starts empty, never null, for the other row kinds.
     */
    private
    ArrayList<Object> seriesModelObjectArrayList = new ArrayList<>();
    
    /**
     * Starts empty, but the second constructor replaces it with the caller's reference, which may
     * be null. getFeaturedVideoList covers that case.
     */
    private
    ArrayList<VideoModel> featuredVideoList = new ArrayList<>();
    
    private
    VideoModel videoModel;
    
    private
    NewsModel newsModel;
    
    private
    StoryModel storyModel;
    
    private
    String offerTitle;
    
    private
    String offerDescription;
    
    public DashboardModel( ArrayList<EntitySeriesModel> seriesList, String topHeading, int viewType )
    {
        // addAll copies the elements into this row's own list, so later changes to seriesList do
        // not reach the row. A null seriesList throws NullPointerException here.
        this.seriesModelObjectArrayList.addAll( seriesList );
        this.topHeading = topHeading;
        this.viewType = viewType;
    }
    
    public DashboardModel( String topHeading, int viewType, ArrayList<VideoModel> featuredVideoList )
    {
        this.topHeading = topHeading;
        this.viewType = viewType;
        // Keeps the caller's list object itself, not a copy, so changes the caller makes later
        // show up in this row.
        this.featuredVideoList = featuredVideoList;
    }
    
    public DashboardModel( String topHeading, int viewType, VideoModel videoModel )
    {
        this.topHeading = topHeading;
        this.viewType = viewType;
        this.videoModel = videoModel;
    }
    
    public DashboardModel( String topHeading, int viewType, NewsModel newsModel )
    {
        this.topHeading = topHeading;
        this.viewType = viewType;
        this.newsModel = newsModel;
    }
    
    public DashboardModel( String topHeading, int viewType, StoryModel storyModel )
    {
        this.topHeading = topHeading;
        this.viewType = viewType;
        this.storyModel = storyModel;
    }
    
    public int getViewType()
    {
        return viewType;
    }
    
    public String getTopHeading()
    {
        return DimensionUtils.getInstance().emptyString( topHeading );
    }
    
    public ArrayList<Object> getSeriesModelObjectArrayList()
    {
        return seriesModelObjectArrayList;
    }
    
    public ArrayList<VideoModel> getFeaturedVideoList()
    {
        // When the field is null, each call returns a new empty list, so adding to it does not
        // change the row.
        return featuredVideoList == null ? new ArrayList<>() : featuredVideoList;
    }
    
    public VideoModel getVideoModel()
    {
        return videoModel;
    }
    
    public NewsModel getNewsModel()
    {
        return newsModel;
    }
    
    public StoryModel getStoryModel()
    {
        return storyModel;
    }
    
    public String getOfferTitle()
    {
        return DimensionUtils.getInstance().emptyString( offerTitle );
    }
    
    public String getOfferDescription()
    {
        return DimensionUtils.getInstance().emptyString( offerDescription );
    }
    
    public String getNewsTitle()
    {
        return newsModel == null ? "" : newsModel.getNewsTitle();
    }
    
    public String getNewsDescription()
    {
        return newsModel == null ? "" : newsModel.getNewsDescription();
    }
    
    public String getStoryTitle()
    {
        // Reads the device's default language on every call and passes it to StoryModel. "hi"
        // picks the Hindi title and any other language picks English.
        return storyModel == null ? "" : storyModel.getStoryTitle( Locale.getDefault().getLanguage() );
    }
    
    public String getStoryDescription()
    {
        return storyModel == null ? "" : storyModel.getStoryDescription( Locale.getDefault().getLanguage() );
    }
    
    /**
     * The thumbnail of the row's news item or story.
     */
    public String getImageThumbnail()
    {
        // News takes precedence over the story. A row holding both returns the news thumbnail, and
        // a row holding neither returns "".
        return newsModel != null ? newsModel.getImageThumbnail() : storyModel != null ? storyModel.getImageThumbnail() : "";
    }
    
    public String getPublishedTimeFromNow( Context context )
    {
        // Uses the same order as getImageThumbnail: the news time if present, then the story time,
        // otherwise "".
        return newsModel != null ? newsModel.getPublishedTimeFromNow( context ) : storyModel != null ? storyModel.getPublishedTimeFromNow( context ) : "";
    }
}
