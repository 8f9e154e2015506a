/*
 * Shows notifications for one category picked from a horizontal category row, with banner ads
 * above and below the list and an interstitial on back. init wires the views and asks the
 * repository for the "news" categories through NotificationCategoryCallback. loadNotifications
 * then gets the list either from the network or from JSON kept in preferences, depending on a
 * config refresh flag. Both sources end in the same KeyFilterCallback, which passes the result to
 * one DashboardCallback that fills the vertical list or shows the empty layout. The chosen
 * category is kept in the category field, so a later loadData call reloads the same one.
 */
package com.melnofen.dream.app.Activity.UserModule.NotificationModule;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.R;

import app.ui.BaseActivity;
import app.ui2.AdManager;
import notifications.NotificationAdListener;
import notifications.NotificationCategoryCallback;
import app.feed.NotificationAdapter;
import app.prefs.AppPreferences;
import prefs.NotificationListTypeToken;
import app.network.ApiClient;
import app.callback.DashboardCallback;
import app.dashboard.GsonHelper;
import app.dashboard.ListCopier;
import app.content.ContentRepository;
import app.content.NotificationListCacheCallback;
import app.content.KeyFilterCallback;
import app.content.ConnectivityErrorCallback;
import app.content.DelayedCallbackRunnable;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationListActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public LinearLayout noDataLayout;
    public ImageView leftIcon;
    public TextView titleText;

    public RecyclerView categoryListView;
    public RecyclerView listView;

    /**
     * Starts as "All" and is overwritten by every loadNotifications call; loadData passes it back
     * in, so a reload keeps the last category asked for.
     */
    public String category = "All";

    /**
     * In this class these are only read in onDestroy, where each is destroyed if it was set.
     */
    public MaxAdView topAdView;
    public MaxAdView bottomAdView;

    // Lets the ad listener finish the back navigation once the interstitial is done.
    public static void completeBackPressed(NotificationListActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * The category is stored before anything else, then progress is shown; each of the three
     * DashboardCallback methods below calls hideProgress.
     */
    public final void loadNotifications(String category) {
        this.category = category;
        showProgress();

        ContentRepository mainRepository = ApplicationClass.getMainRepository();
        DashboardCallback dashboardCallback = new DashboardCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList notificationModels = (ArrayList) data;
                hideProgress();
                // A non-empty result is copied by ListCopier and gets a new adapter each time, so
                // the list is rebuilt rather than updated. An empty one hides the list and shows
                // noDataLayout instead.
                if (notificationModels.size() > 0) {
                    ArrayList listData = ListCopier.copyList(notificationModels);
                    NotificationAdapter notificationAdapter = new NotificationAdapter(context, listData);
                    listView.setAdapter(notificationAdapter);

                    listView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message, boolean isRetry) {
                hideProgress();
                showMessage(message, isRetry);
            }

            @Override
            public void onRetry() {
                hideProgress();
            }
        };
        // Both branches below feed this one callback, so network and stored data go through the
        // same category filter.
        final KeyFilterCallback keyFilterCallback = new KeyFilterCallback(mainRepository, category, dashboardCallback);

        //check for web service call or preference data
        if (ApplicationClass.getPreferenceManager().getConfig().isNotificationNeedToRefresh()) {
            // Failures go to ConnectivityErrorCallback and the response to
            // NotificationListCacheCallback; both wrap keyFilterCallback, so filtering happens
            // after either outcome.
            ApiClient.getInstance().request(
                    null,
                    activity,
                    mainRepository.api.getNotifications(),
                    11,
                    new ConnectivityErrorCallback(mainRepository, keyFilterCallback),
                    new NotificationListCacheCallback(mainRepository, keyFilterCallback));
        } else {
            AppPreferences preferences = ApplicationClass.getPreferenceManager();
            // An empty stored string gives an empty list without calling Gson; otherwise the JSON
            // is parsed as a list of HashModel using the type from NotificationListTypeToken.
            String storedList = AppPreferences.store.getString("NotificationModelList");
            ArrayList<HashModel> hashModelArrayList = storedList.isEmpty()
                    ? new ArrayList<>()
                    : (ArrayList<HashModel>) GsonHelper.fromJson(storedList, new NotificationListTypeToken(preferences).getType());

            // Maps each model's key to its list. For a repeated key HashMap.put keeps the later
            // list, so keys "All", "A", "A" give two entries, with "A" holding the second list.
            HashMap hashMap = new HashMap<>();
            for (HashModel hmodel : hashModelArrayList) {
                hashMap.put(hmodel.getKey(), hmodel.getArrayList());
            }
            // Handler() binds to the calling thread's Looper, so that thread must have one. A zero
            // delay still runs the runnable on a later pass of the message loop, after
            // loadNotifications returns, so this branch also delivers its result asynchronously.
            Handler handler = new Handler();
            handler.postDelayed(
                    new DelayedCallbackRunnable(keyFilterCallback, hashMap, 2),
                    0L);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen here; the interstitial is shown with a listener built
        // from this activity and code 2.
        AdManager.getInstance().showInterstitial(activity, true, new NotificationAdListener(this, 2));
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.Notification_swipeRefreshView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void init() {
        // The two banners differ only in the boolean passed and the listener code: 0 for the top
        // and 1 for the bottom.
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.Notification_adsContainerTop), new NotificationAdListener(this, 0));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.Notification_adsContainerBottom), new NotificationAdListener(this, 1));

        leftIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleText = findViewById(R.id.ActionBar_tvTitle);
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);
        titleText.setText(context.getResources().getString(R.string.notification));

        noDataLayout = findViewById(R.id.Notification_llNoDataLayout);

        // Categories scroll horizontally and notifications vertically. Both lists report a fixed
        // size, so adapter changes don't make the RecyclerView re-measure itself.
        categoryListView = findViewById(R.id.Notification_rvCatType);
        categoryListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryListView.setLayoutManager(mLayoutManager);

        listView = findViewById(R.id.Notification_rvList);
        listView.setHasFixedSize(true);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(listLayoutManager);

        // Progress is shown before the category request; init requests no notifications itself,
        // only the "news" categories handed to NotificationCategoryCallback.
        showProgress();
        ApplicationClass.getMainRepository().loadCategories(activity, true, "news", new NotificationCategoryCallback(this));
    }

    @Override
    public void setupViews() {
        setClickEvent(leftIcon);
    }

    @Override
    public void onViewClicked(View v) {
        // The left action-bar icon takes the same interstitial path as the system back key.
        if (v == leftIcon) {
            onBackPressed();
        }
    }

    @Override
    public void loadData() {
        loadNotifications(category);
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
