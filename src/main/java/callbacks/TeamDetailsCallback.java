package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.TeamDetailsActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Callbacks of the team squad screen: code 0 handles a pull (the list is already complete, so it
 * only stops the spinner), 1 keeps the top banner, 2 the bottom banner, 3 leaves the screen once
 * the back interstitial is over.
 */
public final class TeamDetailsCallback implements SwipeRefreshLayout.OnRefreshListener, AdManager.BannerAdCallback, ActionCallback {
    public final TeamDetailsActivity activity;
    public final int code;

    public TeamDetailsCallback(TeamDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onRefresh() {
        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onBannerReady(MaxAdView adView) {
        if (code == 1) {
            activity.topAd = adView;
        } else {
            activity.bottomAd = adView;
        }
    }

    @Override
    public void onComplete() {
        TeamDetailsActivity.superOnBackPressed(activity);
    }
}
