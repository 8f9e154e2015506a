/*
 * Holds one match prediction parsed by Gson. The text getters pass the raw fields through
 * DimensionUtils.emptyString. getMatchDate keeps match_date as a string and parses it only when
 * asked.
 */
package com.melnofen.dream.app.Models.RestApi;

import app.ui.DateFormatter;
import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * A match prediction; preview and team texts are HTML, "NA" when there is none. match_date is
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
public class MatchPredictionModel implements Serializable
{
    @SerializedName(value = "match_name")
    private
    String matchName;
    
    @SerializedName(value = "match_title")
    private
    String matchTitle;
    
    @SerializedName(value = "preview_text")
    private
    String previewText;
    
    @SerializedName(value = "team_text")
    private
    String teamText;
    
    @SerializedName(value = "match_date")
    private
    String matchDate;
    
    public MatchPredictionModel()
    {
    }
    
    public String getMatchName()
    {
        return DimensionUtils.getInstance().emptyString( matchName );
    }
    
    public String getMatchTitle()
    {
        return DimensionUtils.getInstance().emptyString( matchTitle );
    }
    
    public String getPreviewText()
    {
        return DimensionUtils.getInstance().emptyString( previewText );
    }
    
    public String getTeamText()
    {
        return DimensionUtils.getInstance().emptyString( teamText );
    }
    
    public Date getMatchDate()
    {
        // Parses again on every call rather than caching a Date, so code that compares many
        // predictions pays this cost each time. A value in another layout gets whatever
        // DateFormatter.parse gives for a mismatch.
        return DateFormatter.parse( matchDate, "yyyy-MM-dd'T'HH:mm:ss" );
    }
}
