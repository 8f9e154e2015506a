/*
 * Wraps the series list response. Gson fills the outer api_version and status fields and the
 * nested response object, whose items array holds EntitySeriesModel entries. getSeriesList guards
 * both levels, so a missing response or missing items gives a fresh empty list instead of null.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class EntitySeriesRequestModel implements Serializable
{
    @SerializedName(value = "api_version")
    private
    String apiVersion;
    
    @SerializedName(value = "response")
    private
    SeriesBaseModel dataModel;
    
    @SerializedName(value = "status")
    private
    String status;
    
    public String getApiVersion()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return apiVersion == null ? "" : apiVersion;
    }
    
    public ArrayList<EntitySeriesModel> getSeriesList()
    {
        // When both levels exist, this returns the deserialized list itself, so changes made to it
        // are seen through this model.
        return dataModel == null ? new ArrayList<>() : dataModel.getSeriesList();
    }
    
    public String getStatus()
    {
        DimensionUtils dimensionUtils = DimensionUtils.getInstance();
        Objects.requireNonNull( dimensionUtils );
        return status == null ? "" : status;
    }
    
    /**
     * This is a non-static inner class, so any code that builds one directly needs an enclosing
     * EntitySeriesRequestModel instance.
     */
    public class SeriesBaseModel implements Serializable
    {
        @SerializedName(value = "items")
        private
        ArrayList<EntitySeriesModel> seriesList;
        
        @SerializedName(value = "total_items")
        private
        String totalItems;
        
        /**
         * A missing total_pages leaves 0, while total_items is kept as text.
         */
        @SerializedName(value = "total_pages")
        private
        int totalPages;
        
        public ArrayList<EntitySeriesModel> getSeriesList()
        {
            return seriesList == null ? new ArrayList<>() : seriesList;
        }
        
        public String getTotalItems()
        {
            DimensionUtils dimensionUtils = DimensionUtils.getInstance();
            Objects.requireNonNull( dimensionUtils );
            return totalItems == null ? "" : totalItems;
        }
        
        public int getTotalPages()
        {
            return totalPages;
        }
    }
}
