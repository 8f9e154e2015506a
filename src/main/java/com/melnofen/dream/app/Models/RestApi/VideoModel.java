/*
 * Holds one YouTube video and extends CommonPropertiesModel. The title, thumbnail and key getters
 * pass their fields through DimensionUtils.emptyString. The two date getters parse published_on on
 * each call, one to a display date and one to a span relative to now. getVideoUrl builds the watch
 * address from the key.
 */
package com.melnofen.dream.app.Models.RestApi;

import android.content.Context;
import android.text.format.DateUtils;

import app.ui.DateFormatter;
import app.ui.DimensionUtils;

import com.google.gson.annotations.SerializedName;
import com.nijomeetech.core_android_framework.Models.CommonPropertiesModel;

import java.util.Date;

/**
 * A YouTube video. published_on is "yyyy-MM-dd'T'HH:mm:ss".
 */
public class VideoModel extends CommonPropertiesModel
{
    @SerializedName(value = "video_title")
    private
    String videoTitle;
    
    @SerializedName(value = "published_on")
    private
    String publishedOn;
    
    @SerializedName(value = "youtube_thumbnail")
    private
    String youtubeThumbnail;
    
    @SerializedName(value = "youtube_video_key")
    private
    String youtubeVideoKey;
    
    public VideoModel()
    {
    }
    
    public String getVideoTitle()
    {
        return DimensionUtils.getInstance().emptyString( videoTitle );
    }
    
    public String getPublishedOn()
    {
        // Shows only day, short month and year, with no time of day, unlike
        // NewsModel.getPublishedOnDate.
        return DateFormatter.format( publishedOn, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy" );
    }
    
    public String getPublishedTimeFromNow( Context context )
    {
        // Uses the current clock on every call, with minutes as the finest unit, so the text is
        // never cached.
        return DateUtils.getRelativeTimeSpanString( DateFormatter.parse( publishedOn, "yyyy-MM-dd'T'HH:mm:ss" ).getTime(),
                new Date().getTime(), DateUtils.MINUTE_IN_MILLIS ).toString();
    }
    
    public String getYoutubeThumbnail()
    {
        return DimensionUtils.getInstance().emptyString( youtubeThumbnail );
    }
    
    public String getYoutubeVideoKey()
    {
        return DimensionUtils.getInstance().emptyString( youtubeVideoKey );
    }
    
    public String getVideoUrl()
    {
        // Appends the key unchanged as the v query value. An empty key gives the watch address
        // with an empty v.
        return "https://www.youtube.com/watch?v=" + getYoutubeVideoKey();
    }
}
