package com.melnofen.dream.app.Models.EntitySports;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * A match scorecard: its innings and the players of both sides.
 */
public class EntityScoreboardModel implements Serializable
{
    @SerializedName(value = "innings")
    private
    ArrayList<EntityInningModel> innings;
    
    @SerializedName(value = "players")
    private
    ArrayList<EntityPlayerModel> players;
    
    public EntityScoreboardModel()
    {
    }
    
    public ArrayList<EntityInningModel> getInnings()
    {
        return innings == null ? new ArrayList<>() : innings;
    }
    
    /**
     * An empty player when no player has that pid.
     */
    public EntityPlayerModel getPlayerById( int pid )
    {
        if ( players != null )
        {
            for ( EntityPlayerModel player : players )
            {
                if ( player.getPid() == pid )
                {
                    return player;
                }
            }
        }
        return new EntityPlayerModel();
    }
}
