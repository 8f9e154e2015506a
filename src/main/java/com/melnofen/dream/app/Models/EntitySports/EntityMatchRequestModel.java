/*
 * Wrapper for a match list reply: "response" holds an object whose "items" array Gson reads into
 * EntityMatchModel entries, and getMatchList collapses the two levels into one call.
 */
package com.melnofen.dream.app.Models.EntitySports;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EntityMatchRequestModel implements Serializable
{
    @SerializedName(value = "response")
    private
    MatchBaseModel dataModel;
    
    /**
     * Never null; without a "response" object this is a new empty list.
     */
    public ArrayList<EntityMatchModel> getMatchList()
    {
        // Both levels guard against null, so a missing "response" or a missing "items" each give
        // an empty list rather than an exception.
        return dataModel == null ? new ArrayList<>() : dataModel.getMatchList();
    }
    
    public class MatchBaseModel implements Serializable
    {
        @SerializedName(value = "items")
        private
        ArrayList<EntityMatchModel> matchList;
        
        public ArrayList<EntityMatchModel> getMatchList()
        {
            return matchList == null ? new ArrayList<>() : matchList;
        }
    }
}
