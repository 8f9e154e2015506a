package callbacks;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;

import app.callback.DashboardCallback;

/**
 * Third step of the details chain: stores the scorecard, then asks for the match itself, whose
 * team scores and state the tabs show.
 */
public final class DetailsScorecardCallback implements DashboardCallback<EntityScoreboardModel> {
    public final MatchDetailsCallback parent;

    public DetailsScorecardCallback(MatchDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(EntityScoreboardModel data) {
        MatchDetailsActivity activity = parent.parent.activity;
        activity.setScoreboard(data);
        ApplicationClass.getApiRepository().getMatch(activity.getMatch().getMatchId(), new DetailsMatchCallback(this));
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        parent.onError(message, allowRetry);
    }

    @Override
    public void onRetry() {
        parent.onRetry();
    }
}
