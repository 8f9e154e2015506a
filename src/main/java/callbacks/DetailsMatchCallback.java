/*
 * Reaches the activity through three parent links, replaces its match with the fetched one, then
 * requests the squad. Errors and retries travel back up the chain to MatchDetailsCallback.
 */
package callbacks;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.SquadFetchCallback;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

import app.callback.DashboardCallback;

/**
 * Fourth step of the details chain: stores the match, then asks for its squad; SquadFetchCallback
 * ends the chain.
 */
public final class DetailsMatchCallback implements DashboardCallback<EntityMatchModel> {
    public final DetailsScorecardCallback parent;

    public DetailsMatchCallback(DetailsScorecardCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(EntityMatchModel data) {
        MatchDetailsActivity activity = parent.parent.parent.activity;
        // Assigned first; the squad request then reads the id through getMatch.
        activity.match = data;
        ApplicationClass.getApiRepository().getTeamSquad(activity.getMatch().getMatchId(), new SquadFetchCallback(this));
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        // Forwarded up two steps, where MatchDetailsCallback hides the progress and shows the
        // message.
        parent.onError(message, allowRetry);
    }

    @Override
    public void onRetry() {
        parent.onRetry();
    }
}
