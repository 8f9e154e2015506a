package callbacks;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.ContactUsActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Banner and back-press listener of ContactUsActivity: index 1 stores the top banner, index 2 the
 * bottom one, and the back-press interstitial (index 0) ends in the default back behaviour.
 */
public final class ContactUsAdListener implements AdManager.BannerAdCallback, ActionCallback {

    public final int index;
    public final ContactUsActivity activity;

    public ContactUsAdListener(ContactUsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onBannerReady(MaxAdView adView) {
        switch (index) {
            case 1:
                activity.topAdView = adView;
                break;
            default:
                activity.bottomAdView = adView;
                break;
        }
    }

    @Override
    public void onComplete() {
        ContactUsActivity.callSuperOnBackPressed(activity);
    }
}
