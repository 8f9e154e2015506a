/*
 * Holds a match squad response: a flat players list, plus squad entries for each side under teama
 * and teamb. Each squad entry carries a player id and a playing11 flag. On every call the public
 * team-list methods rebuild a pid-keyed map from the players list. They then walk the chosen
 * side's squad in order and swap each kept entry for the full player record found by its parsed
 * id. Missing arrays or sides are replaced by empty values, so the lookups need no null checks at
 * that level.
 */
package com.melnofen.dream.app.Models.EntitySports;

import app.ui.PlayerIdUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class EntitySquadModel implements Serializable
{
    @SerializedName(value = "teamb")
    private
    TeamSquad awayTeam;
    
    @SerializedName(value = "teama")
    private
    TeamSquad homeTeam;
    
    @SerializedName(value = "players")
    private
    ArrayList<EntityPlayerModel> playerList;
    
    @SerializedName(value = "teams")
    private
    ArrayList<EntityTeamModel> teamList;
    
    private TeamSquad getAwayTeam()
    {
        // A fresh empty TeamSquad for a missing side has an empty squad list, so the team-list
        // loop runs zero times.
        return awayTeam == null ? new TeamSquad() : awayTeam;
    }
    
    private TeamSquad getHomeTeam()
    {
        return homeTeam == null ? new TeamSquad() : homeTeam;
    }
    
    private HashMap<Integer, EntityPlayerModel> getPlayerMap()
    {
        // Rebuilt on every call, so each team-list call costs one pass over all players. If two
        // players share a pid, the later one wins, because put replaces the earlier value.
        HashMap<Integer, EntityPlayerModel> playerMap = new HashMap<>();
        
        for ( EntityPlayerModel playerModel : getPlayerList() )
        {
            playerMap.put(playerModel.getPid(), playerModel);
        }
        
        return playerMap;
    }
    
    public ArrayList<EntityPlayerModel> getAwayTeamList()
    {
        // By default only the playing eleven is returned, without bench entries.
        return getAwayTeamList( false );
    }
    
    /**
     * Keeps squad order. Without showBench, only entries flagged playing11 are kept. A squad id
     * that matches no pid after parseInt adds a null element, so callers must handle nulls. A
     * missing "teamb" yields an empty list.
     */
    public ArrayList<EntityPlayerModel> getAwayTeamList( boolean showBench )
    {
        HashMap<Integer, EntityPlayerModel> playerMap = getPlayerMap();
        ArrayList<EntityPlayerModel> playerList = new ArrayList<>();
    
        // Squad entries share the EntityPlayerModel type with the players list, but this loop only
        // reads their playing11 flag and player id.
        for ( EntityPlayerModel squad : getAwayTeam().getSquads() )
        {
            if ( !squad.getPlaying11() && !showBench )
            {
                continue;
            }
        
            // The squad entry itself is never added; each element is the record from the players
            // list, looked up by id.
            playerList.add( playerMap.get( PlayerIdUtils.parseInt( squad.getPlayerId() ) ) );
        }
        
        return playerList;
    }
    
    public ArrayList<EntityPlayerModel> getHomeTeamList()
    {
        return getHomeTeamList( false );
    }
    
    /**
     * Same rules as getAwayTeamList(boolean), applied to the teama squad; a missing teama gives an
     * empty list.
     */
    public ArrayList<EntityPlayerModel> getHomeTeamList( boolean showBench )
    {
        HashMap<Integer, EntityPlayerModel> playerMap = getPlayerMap();
        ArrayList<EntityPlayerModel> playerList = new ArrayList<>();
    
        for ( EntityPlayerModel squad : getHomeTeam().getSquads() )
        {
            if ( !squad.getPlaying11() && !showBench )
            {
                continue;
            }
        
            playerList.add( playerMap.get( PlayerIdUtils.parseInt( squad.getPlayerId() ) ) );
        }
        
        return playerList;
    }
    
    public ArrayList<EntityPlayerModel> getPlayerList()
    {
        return playerList == null ? new ArrayList<>() : playerList;
    }
    
    public ArrayList<EntityTeamModel> getTeamList()
    {
        return teamList == null ? new ArrayList<>() : teamList;
    }
    
    /**
     * One side's squad: the entries that the list methods filter and resolve, plus a team id that
     * reads 0 when absent.
     */
    public class TeamSquad implements Serializable
    {
        @SerializedName(value = "squads")
        private
        ArrayList<EntityPlayerModel>
                squads;
        
        @SerializedName(value = "team_id")
        private
        int teamId;
        
        public ArrayList<EntityPlayerModel> getSquads()
        {
            return squads == null ? new ArrayList<>() : squads;
        }
        
        public int getTeamId()
        {
            return teamId;
        }
    }
}
