/*
 * Holds one tip that Gson fills from tip_title and tip_description, and passes both through
 * DimensionUtils.emptyString when read. isOpen has no SerializedName and stays false until the
 * JSON or setIsOpen sets it.
 */
package com.melnofen.dream.app.Models.RestApi;

import app.ui.DimensionUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A tip; isOpen is whether its text is shown.
 */
public class TipsModel implements Serializable
{
    @SerializedName(value = "tip_title")
    private
    String tipTitle;
    
    @SerializedName(value = "tip_description")
    private
    String tipDescription;
    
    private
    boolean isOpen;
    
    public String getTipTitle()
    {
        return DimensionUtils.getInstance().emptyString( tipTitle );
    }
    
    public String getTipDescription()
    {
        return DimensionUtils.getInstance().emptyString( tipDescription );
    }
    
    public boolean getIsOpen()
    {
        return isOpen;
    }
    
    public void setIsOpen( boolean isOpen )
    {
        this.isOpen = isOpen;
    }
}
