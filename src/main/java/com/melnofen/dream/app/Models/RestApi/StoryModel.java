/*
 * Holds a bilingual story with credits and extends CommonPropertiesModel instead of implementing
 * Serializable directly. Each text getter takes a language code: a case-insensitive "hi" selects
 * Hindi and every other code, null included, selects English. The chosen field goes through
 * DimensionUtils.emptyString. There is no no-argument form, so callers such as DashboardModel pass
 * Locale.getDefault().getLanguage() themselves.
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
 * A story in English and Hindi; the description is HTML. published_on is
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
public class StoryModel extends CommonPropertiesModel
{
    @SerializedName(value = "story_title_en")
    private
    String storyTitleEn;
    
    @SerializedName(value = "story_title_hi")
    private
    String storyTitleHi;
    
    @SerializedName(value = "story_description_en")
    private
    String storyDescriptionEn;
    
    @SerializedName(value = "story_description_hi")
    private
    String storyDescriptionHi;
    
    @SerializedName(value = "story_credits_by_en")
    private
    String storyCreditsByEn;
    
    @SerializedName(value = "story_credits_by_hi")
    private
    String storyCreditsByHi;
    
    @SerializedName(value = "image_thumbnail")
    private
    String imageThumbnail;
    
    @SerializedName(value = "published_on")
    private
    String publishedOn;
    
    public StoryModel()
    {
    }
    
    public String getStoryTitle( String languageCode )
    {
        // The language is chosen before emptyString, so an empty Hindi title stays empty and does
        // not fall back to English.
        return DimensionUtils.getInstance().emptyString( "hi".equalsIgnoreCase( languageCode ) ? storyTitleHi : storyTitleEn );
    }
    
    public String getStoryDescription( String languageCode )
    {
        // The result is HTML, so the caller renders it rather than showing it as plain text.
        return DimensionUtils.getInstance().emptyString( "hi".equalsIgnoreCase( languageCode ) ? storyDescriptionHi : storyDescriptionEn );
    }
    
    public String getStoryCreditsBy( String languageCode )
    {
        // "en" gives storyCreditsByEn and "hi" gives storyCreditsByHi, using the same rule as the
        // title and description.
        return DimensionUtils.getInstance().emptyString( "hi".equalsIgnoreCase( languageCode ) ? storyCreditsByHi : storyCreditsByEn );
    }
    
    public String getImageThumbnail()
    {
        return DimensionUtils.getInstance().emptyString( imageThumbnail );
    }
    
    public String getPublishedTimeFromNow( Context context )
    {
        // Parses published_on and compares it with the current clock on every call, rounding to
        // minutes at the finest. The text therefore goes stale if a row is not rebound.
        return DateUtils.getRelativeTimeSpanString( DateFormatter.parse( publishedOn, "yyyy-MM-dd'T'HH:mm:ss" ).getTime(),
                new Date().getTime(), DateUtils.MINUTE_IN_MILLIS ).toString();
    }
}
