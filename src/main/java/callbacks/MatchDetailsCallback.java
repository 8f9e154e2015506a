/*
 * Gets the activity from its TokenFetchCallback parent, stores the live details and requests the
 * scoreboard. It passes itself on, so later steps can reach the activity and forward their errors
 * here.
 */
package callbacks;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.TokenFetchCallback;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;

import app.callback.DashboardCallback;

/**
 * Second step of the details chain: stores the live details, then asks for the scorecard.
 */
public final class MatchDetailsCallback implements DashboardCallback<EntityMatchDetailsModel> {
    public final TokenFetchCallback parent;

    public MatchDetailsCallback(TokenFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(EntityMatchDetailsModel data) {
        parent.activity.matchDetails = data;
        // Uses the match id the activity already holds; this step does not change the match.
        ApplicationClass.getApiRepository().getScoreboard(parent.activity.getMatch().getMatchId(), new DetailsScorecardCallback(this));
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        // Errors from every later step end here: the progress is hidden, then the message is shown
        // with its retry flag.
        parent.activity.hideProgress();
        parent.activity.showMessage(message, allowRetry);
    }

    @Override
    public void onRetry() {
        parent.activity.hideProgress();
    }
}
