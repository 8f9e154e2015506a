package app.callbacks;

import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

import java.util.ArrayList;

// Result of a match-list request: the matches kept and how many of them are live, or an error.
public interface MatchListResultCallback {
    void onMatches(ArrayList<EntityMatchModel> matches, int liveCount);

    void showError(String message, boolean allowRetry);
}
