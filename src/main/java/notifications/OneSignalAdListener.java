package notifications;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.NotificationModule.NotificationOneSignalListActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Banner and back-press listener of NotificationOneSignalListActivity: index 0 stores the top banner, index 1 the
 * bottom one, and the back-press interstitial (index 2) ends in the default back behaviour.
 */
public final class OneSignalAdListener implements AdManager.BannerAdCallback, ActionCallback {

    public final int index;
    public final NotificationOneSignalListActivity activity;

    public OneSignalAdListener(NotificationOneSignalListActivity activity, int index) {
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
        NotificationOneSignalListActivity.completeBackPressed(activity);
    }
}
