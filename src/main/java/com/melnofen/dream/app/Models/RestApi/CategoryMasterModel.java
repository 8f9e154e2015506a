package com.melnofen.dream.app.Models.RestApi;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * A category of one click action ("news", "stories", "games", "banners"), named in English and
 * Hindi. A banner category carries the address it opens.
 */
public class CategoryMasterModel implements Serializable
{
    @SerializedName(value = "cat_display_name_en")
    private
    String catDisplayNameEn;
    
    @SerializedName(value = "cat_display_name_hi")
    private
    String catDisplayNameHi;
    
    @SerializedName(value = "category_url")
    private
    String categoryUrl;
    
    private
    boolean selected;
    
    public CategoryMasterModel( int id, String clickAction, String catDisplayNameEn, String catDisplayNameHi )
    {
        this.catDisplayNameEn = catDisplayNameEn;
        this.catDisplayNameHi = catDisplayNameHi;
    }
    
    /**
     * The name in the app's current language.
     */
    public String getCatDisplayName()
    {
        return Locale.getDefault().getLanguage().equals( "hi" ) ? DimensionUtils.getInstance().emptyString( catDisplayNameHi ) : getCatDisplayNameEn();
    }
    
    public String getCatDisplayNameEn()
    {
        return DimensionUtils.getInstance().emptyString( catDisplayNameEn );
    }
    
    public String getCategoryUrl()
    {
        return DimensionUtils.getInstance().emptyString( categoryUrl );
    }
    
    public boolean isSelected()
    {
        return selected;
    }
    
    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }
}
