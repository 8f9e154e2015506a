/*
 * Gson fills these fields from a match's live JSON. The getters replace missing objects and lists
 * with new empty ones, so screens can chain calls such as
 * getLiveInning().getEquationModel().getRuns() without null checks. Players are found through
 * getPlayerById, a linear search of the players list.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.DimensionUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * The live state of a match: current innings and score, batsmen at the crease, the bowler,
 * commentary and the players of both sides.
 */
public class EntityMatchDetailsModel implements Serializable
{
    /**
     * 0 when the key is missing.
     */
    @SerializedName(value = "mid")
    private
    int mId;
    
    @SerializedName(value = "live_inning")
    private
    EntityInningModel liveInning;
    
    @SerializedName(value = "live_score")
    private
    LiveScore liveScore;
    
    @SerializedName(value = "batsmen")
    private
    ArrayList<EntityPlayerScoreModel> batsmenList;
    
    @SerializedName(value = "bowlers")
    private
    ArrayList<EntityPlayerScoreModel> bowlerList;
    
    @SerializedName(value = "commentaries")
    private
    ArrayList<EntityCommentaryModel> commentaries;
    
    @SerializedName(value = "players")
    private
    ArrayList<EntityPlayerModel> players;
    
    public EntityMatchDetailsModel()
    {
    }
    
    public int getmId()
    {
        return mId;
    }
    
    public EntityInningModel getLiveInning()
    {
        // A new empty innings when absent; it is not stored, so each call builds another.
        return liveInning == null ? new EntityInningModel() : liveInning;
    }
    
    public LiveScore getLiveScore()
    {
        // A new LiveScore has a null required run rate and a target of 0, so a target of 0 can't
        // be told apart from a missing key.
        return liveScore == null ? new LiveScore() : liveScore;
    }
    
    public ArrayList<EntityPlayerScoreModel> getBatsmenList()
    {
        return batsmenList == null ? new ArrayList<>() : batsmenList;
    }
    
    public ArrayList<EntityPlayerScoreModel> getBowlerList()
    {
        return bowlerList == null ? new ArrayList<>() : bowlerList;
    }
    
    public ArrayList<EntityCommentaryModel> getCommentaries()
    {
        return commentaries == null ? new ArrayList<>() : commentaries;
    }
    
    /**
     * An empty player when no player has that pid.
     */
    public EntityPlayerModel getPlayerById( int pid )
    {
        if ( players != null )
        {
            // Linear scan in list order; if the feed repeats a pid, the first match wins, and pid
            // 0 also matches a player whose pid key was missing.
            for ( EntityPlayerModel player : players )
            {
                if ( player.getPid() == pid )
                {
                    return player;
                }
            }
        }
        // Not added to players, so a later lookup of the same pid builds another empty player.
        return new EntityPlayerModel();
    }
    
    public static class LiveScore implements Serializable
    {
        @SerializedName(value = "required_runrate")
        private
        String requiredRunRate;
        
        @SerializedName(value = "target")
        private
        int target;
        
        public String getRequiredRunRate()
        {
            return DimensionUtils.getInstance().emptyString( requiredRunRate );
        }
        
        public int getTarget()
        {
            return target;
        }
    }
}
