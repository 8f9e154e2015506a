package matchevents;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchListActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

import app.callbacks.ActionCallback;
import app.dashboard.ActionClickListener;
import app.feed.MatchAdapter;
import app.ui2.AdManager;
import matches.MatchListDetailsCallback;

/**
 * Callbacks of the series match list: code 0 keeps the top banner, 1 the bottom banner, 2 leaves
 * the screen once the back interstitial is over, 3 opens a tapped match.
 */
public final class MatchListListener implements AdManager.BannerAdCallback, ActionCallback, MatchAdapter.OnMatchClickListener {
    public final MatchListActivity activity;
    public final int code;

    public MatchListListener(MatchListActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onBannerReady(MaxAdView adView) {
        if (code == 0) {
            activity.topAdView = adView;
        } else {
            activity.bottomAdView = adView;
        }
    }

    @Override
    public void onComplete() {
        MatchListActivity.callSuperOnBackPressed(activity);
    }

    /**
     * Live and completed matches load their details first, behind the progress indicator; the
     * others open at once after an interstitial.
     */
    @Override
    public void onMatchClick(EntityMatchModel model) {
        if (model != null && (model.isLive() || model.isCompleted())) {
            activity.showProgress();
            ApplicationClass.getApiRepository().getMatchDetails(model.getMatchId(), new MatchListDetailsCallback(activity, model));
            return;
        }
        AdManager.getInstance().showInterstitial(activity, false, new ActionClickListener(activity, model));
    }
}
