package app.dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;

import app.ui2.AdManager;
import app.callbacks.ActionCallback;

/**
 * kind chooses the banner slot: 0 stores the banner as topAdView and any other value as
 * bottomAdView. Refresh reloads news for the selected category, and onComplete returns the dashboard
 * to tab 0.
 */
public final class DashboardAdCallback
        implements AdManager.BannerAdCallback, SwipeRefreshLayout.OnRefreshListener, ActionCallback {

    public final int kind;

    public final DashboardNewsFragment owner;

    public DashboardAdCallback(DashboardNewsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onBannerReady(MaxAdView ad) {
        switch (kind) {
            default:
                owner.bottomAdView = ad;
                return;
            case 0:
                owner.topAdView = ad;
                return;
        }
    }

    @Override
    public void onRefresh() {
        owner.loadNews(owner.selectedCategory);
    }

    @Override
    public void onComplete() {
        ((DashboardActivity) owner.context).selectTab(0);
    }
}
