package matchevents;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Ad callbacks of the match details screen: code 0 keeps the top banner, 1 the bottom banner, 2
 * leaves the screen once the back interstitial is over.
 */
public final class MatchDetailsAdCallback implements AdManager.BannerAdCallback, ActionCallback {
    public final MatchDetailsActivity activity;
    public final int code;

    public MatchDetailsAdCallback(MatchDetailsActivity activity, int code) {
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
        MatchDetailsActivity.callSuperOnBackPressed(activity);
    }
}
