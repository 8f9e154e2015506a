/*
 * Keeps a DashboardPredictionsFragment and a slot number, and answers callbacks for it: a loaded
 * banner view is stored on the owner under the slot, and a completed action moves the dashboard to
 * its first tab.
 */
package app.dashboard;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;

import app.callbacks.ActionCallback;
import app.feed.MatchesAdapter;
import app.ui2.AdManager;

public final class AdViewSetter implements AdManager.BannerAdCallback, MatchesAdapter.ActionListener, ActionCallback {

    public final int slot;
    public final DashboardPredictionsFragment owner;

    public AdViewSetter(DashboardPredictionsFragment owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    // Slot 0 receives the top banner, any other slot the bottom one
    @Override
    public void onBannerReady(MaxAdView adView) {
        switch (slot) {
            case 0:
                owner.topAdView = adView;
                break;
            case 1:
            default:
                owner.bottomAdView = adView;
                break;
        }
    }

    /**
     * The owner's context is cast to DashboardActivity, so any other kind of context throws
     * ClassCastException here.
     */
    @Override
    public void onComplete() {
        ((DashboardActivity) owner.context).selectTab(0);
    }
}
