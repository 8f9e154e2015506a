package callbacks;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.PredictionDetailsActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Ad callbacks of the prediction details screen: code 0 keeps the top banner, 1 the bottom banner,
 * 2 leaves the screen, 3 and 4 show the selected tab once the interstitial is over.
 */
public final class PredictionDetailsCallback implements AdManager.BannerAdCallback, ActionCallback {
    public final PredictionDetailsActivity activity;
    public final int code;

    public PredictionDetailsCallback(PredictionDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onBannerReady(MaxAdView adView) {
        if (code == 0) {
            activity.topAd = adView;
        } else {
            activity.bottomAd = adView;
        }
    }

    @Override
    public void onComplete() {
        if (code == 2) {
            PredictionDetailsActivity.superOnBackPressed(activity);
        } else {
            activity.showFragment();
        }
    }
}
