/*
 * Lists featured videos for a category, with a horizontal category row, banner ads top and bottom,
 * and an interstitial on back. init wires the views and requests the "news" categories through
 * VideoCategoryCallback. loadData requests videos for the category field through
 * VideoListCallback, and init requests no videos itself. Back goes through the interstitial, and
 * completeBackPressed finishes it with the base behaviour.
 */
package com.melnofen.dream.app.Activity.UserModule.VideoModule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.R;

import app.ui.BaseActivity;
import app.ui2.AdManager;
import video.VideoAdListener;
import videos.VideoListCallback;
import videos.VideoCategoryCallback;

public class FeaturedVideosListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout noDataLayout;
    public ImageView leftIcon;
    public TextView titleText;

    public RecyclerView categoryListView;
    public RecyclerView listView;

    /**
     * Empty until set elsewhere; loadData passes it as it is, so a call before any category is
     * chosen requests with "".
     */
    public String category = "";
    /**
     * In this class these are only read in onDestroy, where each is destroyed if it was set.
     */
    public MaxAdView topAdView;
    public MaxAdView bottomAdView;

    // Lets the ad listener finish the back navigation once the interstitial is done.
    public static void completeBackPressed(FeaturedVideosListActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Here the interstitial listener uses code 0, and the banners in init use 1 and 2.
        AdManager.getInstance().showInterstitial(activity, true, new VideoAdListener(this, 0));
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.FeaturedVideoList_swipeRefreshView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_featured_videos_list;
    }

    @Override
    public void init() {
        // The banners differ only in the boolean passed and the listener code: 1 for the top and 2
        // for the bottom.
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.FeaturedVideoList_adsContainerTop), new VideoAdListener(this, 1));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.FeaturedVideoList_adsContainerBottom), new VideoAdListener(this, 2));

        leftIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleText = findViewById(R.id.ActionBar_tvTitle);
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);
        titleText.setText(context.getResources().getString(R.string.featured_videos));
        noDataLayout = findViewById(R.id.FeaturedVideoList_llNoDataLayout);

        categoryListView = findViewById(R.id.FeaturedVideoList_rvMatchType);
        categoryListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryListView.setLayoutManager(mLayoutManager);

        listView = findViewById(R.id.FeaturedVideoList_rvList);
        listView.setHasFixedSize(true);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(listLayoutManager);
        // Progress is shown before the category request, and videos are only loaded later through
        // loadData.
        showProgress();
        ApplicationClass.getMainRepository().loadCategories(activity, true, "news", new VideoCategoryCallback(this));
    }

    @Override
    public void setupViews() {
        setClickEvent(leftIcon);
    }

    @Override
    public void onViewClicked(View v) {
        if (v == leftIcon) {
            onBackPressed();
        }
    }

    @Override
    public void loadData() {
        // Each reload shows progress and asks for the videos of whatever category is stored at
        // that moment.
        showProgress();
        ApplicationClass.getMainRepository().loadVideos(activity, category, new VideoListCallback(this));
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then each banner view is destroyed only when it was set.
        super.onDestroy();
        if (topAdView != null) {
            topAdView.destroy();
        }

        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
    }

    /**
     * Gives completeBackPressed access to the BaseActivity back behaviour, skipping the
     * interstitial override above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
