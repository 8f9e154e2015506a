package callbacks;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.FAQActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Banner and back-press listener of FAQActivity: index 0 stores the top banner, index 1 the
 * bottom one, and the back-press interstitial (index 2) ends in the default back behaviour.
 */
public final class FAQAdListener implements AdManager.BannerAdCallback, ActionCallback {

    public final int index;
    public final FAQActivity activity;

    public FAQAdListener(FAQActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onBannerReady(MaxAdView adView) {
        switch (index) {
            case 0:
                activity.topAdView = adView;
                break;
            default:
                activity.bottomAdView = adView;
                break;
        }
    }

    @Override
    public void onComplete() {
        FAQActivity.callSuperOnBackPressed(activity);
    }
}
