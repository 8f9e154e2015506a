package video;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosListActivity;

import app.callbacks.ActionCallback;
import app.ui2.AdManager;

/**
 * Banner and back-press listener of FeaturedVideosListActivity: index 1 stores the top banner, index 2 the
 * bottom one, and the back-press interstitial (index 0) ends in the default back behaviour.
 */
public final class VideoAdListener implements AdManager.BannerAdCallback, ActionCallback {

    public final int index;
    public final FeaturedVideosListActivity activity;

    public VideoAdListener(FeaturedVideosListActivity activity, int index) {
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
        FeaturedVideosListActivity.completeBackPressed(activity);
    }
}
