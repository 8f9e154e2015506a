/*
 * Holds a bilingual news item. Each text getter has a no-argument form that reads the device's
 * default language and a form that takes a language code. published_on stays a raw string and is
 * parsed on each call, either into a display string or into a span relative to now.
 */
package com.melnofen.dream.app.Models.RestApi;

import android.content.Context;
import android.text.format.DateUtils;

import app.ui.DateFormatter;
import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * A news item in English and Hindi; the description is HTML. published_on is
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
public class NewsModel implements Serializable
{
    @SerializedName(value = "news_title_en")
    private
    String newsTitleEn;
    
    @SerializedName(value = "news_title_hi")
    private
    String newsTitleHi;
    
    @SerializedName(value = "news_description_en")
    private
    String newsDescriptionEn;
    
    @SerializedName(value = "news_description_hi")
    private
    String newsDescriptionHi;
    
    @SerializedName(value = "image_thumbnail")
    private
    String imageThumbnail;
    
    @SerializedName(value = "published_on")
    private
    String publishedOn;
    
    public NewsModel()
    {
    }
    
    public String getNewsTitle()
    {
        return getNewsTitle( Locale.getDefault().getLanguage() );
    }
    
    public String getNewsTitle( String languageCode )
    {
        // "hi" or "HI" selects Hindi, and "en", any other code or null selects English. The choice
        // is made before emptyString, so a missing Hindi title does not fall back to the English
        // one.
        return DimensionUtils.getInstance().emptyString( "hi".equalsIgnoreCase( languageCode ) ? newsTitleHi : newsTitleEn );
    }
    
    public String getNewsDescription()
    {
        return getNewsDescription( Locale.getDefault().getLanguage() );
    }
    
    public String getNewsDescription( String languageCode )
    {
        // Uses the same rule as the title: only a case-insensitive "hi" picks the Hindi HTML, and
        // everything else, null included, picks English.
        return DimensionUtils.getInstance().emptyString( "hi".equalsIgnoreCase( languageCode ) ? newsDescriptionHi : newsDescriptionEn );
    }
    
    public String getImageThumbnail()
    {
        return DimensionUtils.getInstance().emptyString( imageThumbnail );
    }
    
    public String getPublishedOnDate()
    {
        // Reformats the stored timestamp to day, short month name, year and a 12-hour time with an
        // AM/PM marker.
        return DateFormatter.format( publishedOn, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy, hh:mm a" );
    }
    
    public String getPublishedTimeFromNow( Context context )
    {
        // Compares the parsed time with the current clock, so the text changes as time passes and
        // nothing is cached. Minutes are the smallest unit shown.
        return DateUtils.getRelativeTimeSpanString( DateFormatter.parse( publishedOn, "yyyy-MM-dd'T'HH:mm:ss" ).getTime(),
                new Date().getTime(), DateUtils.MINUTE_IN_MILLIS ).toString();
    }
}
