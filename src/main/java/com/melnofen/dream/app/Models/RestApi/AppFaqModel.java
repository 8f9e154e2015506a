/*
 * Holds one FAQ entry that Gson fills from the faq_title and faq_description keys. The getters
 * pass the raw fields through DimensionUtils.emptyString before returning them. isOpen has no
 * SerializedName, so it stays false unless the JSON or setIsOpen changes it.
 */
package com.melnofen.dream.app.Models.RestApi;

import app.ui.DimensionUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A question and its answer; isOpen is whether its answer is shown.
 */
public class AppFaqModel implements Serializable
{
    @SerializedName(value = "faq_title")
    private
    String faqTitle;
    
    @SerializedName(value = "faq_description")
    private
    String faqDescription;
    
    private
    boolean isOpen;
    
    public String getFaqTitle()
    {
        return DimensionUtils.getInstance().emptyString( faqTitle );
    }
    
    public String getFaqDescription()
    {
        return DimensionUtils.getInstance().emptyString( faqDescription );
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
