package callbacks;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.StoryListActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Banner and back-press listener of StoryListActivity: index 0 stores the top banner, index 1 the
 * bottom one, and the back-press interstitial (index 2) ends in the default back behaviour.
 */
public final class StoryListAdListener implements AdManager.BannerAdCallback, ActionCallback {

    public final int index;
    public final StoryListActivity activity;

    public StoryListAdListener(StoryListActivity activity, int index) {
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
        StoryListActivity.callSuperOnBackPressed(activity);
    }
}
