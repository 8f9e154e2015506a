/*
 * Pairs a string key with a list so both serialize together under the key and list names.
 * getArrayList returns a new empty list when the list is null and leaves the field null. getKey
 * returns the key as stored, null included.
 */
package com.melnofen.dream.app.Models.RestApi;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One key of a keyed list, as the caches store it.
 */
public class HashModel<T> implements Serializable
{
    @SerializedName(value = "key")
    private
    String key;
    
    @SerializedName(value = "list")
    private
    ArrayList<T> arrayList;
    
    public HashModel( String key, ArrayList<T> arrayList )
    {
        this.key = key;
        this.arrayList = arrayList;
    }
    
    public String getKey()
    {
        return key;
    }
    
    public ArrayList<T> getArrayList()
    {
        return arrayList == null ? new ArrayList<>() : arrayList;
    }
}
