package matchevents;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;

import app.callback.DashboardCallback;

/**
 * First load of a match that is not upcoming: stores the scorecard, then asks for the squad of the
 * same match, which shows the fragments.
 */
public final class ScoreboardCallback implements DashboardCallback<EntityScoreboardModel> {
    public final MatchDetailsActivity activity;
    public final int matchId;

    public ScoreboardCallback(MatchDetailsActivity activity, int matchId) {
        this.activity = activity;
        this.matchId = matchId;
    }

    @Override
    public void onSuccess(EntityScoreboardModel data) {
        activity.setScoreboard(data);
        ApplicationClass.getApiRepository().getTeamSquad(matchId, new SquadCallback(activity));
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        activity.setScoreboard(null);
        new SquadCallback(activity).onError(message, allowRetry);
    }

    @Override
    public void onRetry() {
        activity.hideProgress();
    }
}
