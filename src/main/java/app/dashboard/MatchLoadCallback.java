/*
 * Completes the details request for one match tapped on the dashboard. Every outcome hides the
 * dashboard progress, and errors also show the message with its retry flag. On success the details
 * model is paired with the stored match model, and navigation waits for the ad manager to call the
 * BoundAction's onComplete.
 */
package app.dashboard;

import app.ui2.AdManager;
import app.callback.DashboardCallback;

import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

/**
 * Handles the match-details request started from the dashboard. On success it passes the ad
 * manager a kind 0 BoundAction whose onComplete opens MatchDetailsActivity with both models.
 */
public class MatchLoadCallback implements DashboardCallback {

    public final DashboardMatchFragment dashboardFragment;

    /**
     * Kept from the constructor because the response only carries the details model, while the
     * details screen needs both.
     */
    public final EntityMatchModel matchModel;

    public MatchLoadCallback(DashboardMatchFragment dashboardFragment, EntityMatchModel matchModel) {
        this.dashboardFragment = dashboardFragment;
        this.matchModel = matchModel;
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        ((DashboardActivity) dashboardFragment.context).hideProgress();
        // allowRetry passes through unchanged to the fragment's message.
        dashboardFragment.showMessage(message, allowRetry);
    }

    @Override
    public void onSuccess(Object response) {
        EntityMatchDetailsModel model = (EntityMatchDetailsModel) response;
        ((DashboardActivity) dashboardFragment.context).hideProgress();
        // Navigation lives in the BoundAction, so MatchDetailsActivity opens only when that
        // action's onComplete runs.
        AdManager.getInstance().showInterstitial(dashboardFragment.activity, false, new BoundAction(this, model, matchModel));
    }

    @Override
    public void onRetry() {
        ((DashboardActivity) dashboardFragment.context).hideProgress();
    }
}
