/*
 * Pairs a match-details response with the tapped match from the list screen. Every outcome first
 * hides the progress indicator that was shown before the request.
 */
package matches;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchListActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

import app.callback.DashboardCallback;
import app.dashboard.BoundAction;
import app.ui2.AdManager;

/**
 * Match details requested from the series match list. On success an interstitial runs, then a kind
 * 1 BoundAction opens MatchDetailsActivity with both models.
 */
public final class MatchListDetailsCallback implements DashboardCallback<EntityMatchDetailsModel> {
    public final MatchListActivity activity;
    public final EntityMatchModel matchModel;

    public MatchListDetailsCallback(MatchListActivity activity, EntityMatchModel matchModel) {
        this.activity = activity;
        this.matchModel = matchModel;
    }

    @Override
    public void onSuccess(EntityMatchDetailsModel data) {
        activity.hideProgress();
        // After the interstitial, the BoundAction receives this callback, the fetched details and
        // the tapped model, so the details screen gets both.
        AdManager.getInstance().showInterstitial(activity, false, new BoundAction(this, data, matchModel));
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        activity.hideProgress();
        // allowRetry is passed through, so the screen decides whether to offer a retry.
        activity.showMessage(message, allowRetry);
    }

    @Override
    public void onRetry() {
        // Only hides the progress indicator; this callback does not send the request again.
        activity.hideProgress();
    }
}
