/*
 * Shows a list of notifications fetched over HTTP by a Retrofit client that loadNotifications
 * builds afresh on every call, with banner ads above and below and an interstitial shown on back.
 * init finds the views and calls loadNotifications at once, and loadData calls it again. The reply
 * goes through NotificationCallback into a DashboardCallback that either fills the list with a
 * copied list and a new adapter or shows the empty layout.
 */
package com.melnofen.dream.app.Activity.UserModule.NotificationModule;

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
import ui.DefaultParams;
import app.ui2.AdManager;
import notifications.OneSignalAdListener;
import app.feed.NotificationAdapter;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.content.ContentRepository;
import content.NotificationService;
import content.NotificationCallback;
import okhttp3.logging.HttpLoggingInterceptor;
import app.callback.DashboardCallback;
import app.dashboard.ListCopier;
import app.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NotificationOneSignalListActivity extends BaseActivity {

    public LinearLayout noDataLayout;
    public ImageView leftIcon;
    public TextView titleText;

    public RecyclerView listView;

    /**
     * In this class these are only read in onDestroy, where each is destroyed if it was set.
     */
    public MaxAdView topAdView;
    public MaxAdView bottomAdView;

    // Lets the ad listener finish the back navigation once the interstitial is done.
    public static void completeBackPressed(NotificationOneSignalListActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * There is no category here: every call shows progress and requests the same list again.
     */
    public final void loadNotifications() {
        showProgress();

        ContentRepository mainRepository = ApplicationClass.getMainRepository();
        DashboardCallback dashboardCallback = new DashboardCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList notificationModels = (ArrayList) data;
                hideProgress();
                // Non-empty data is copied and gets a fresh adapter; an empty list swaps the list
                // view for noDataLayout.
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

        // A new OkHttpClient and Retrofit instance are built on each call, so no connection pool
        // is shared between loads.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // All three timeouts are in seconds. Connect is 30 s, read is 10 s and write is 20 s, and
        // progress stays visible until a callback fires.
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.readTimeout(10L, unit);
        // The logging interceptor is added with its default settings; no level is set here.
        clientBuilder.addInterceptor(new HttpLoggingInterceptor());
        clientBuilder.writeTimeout(20L, unit);
        OkHttpClient httpClient = clientBuilder.build();

        Retrofit.Builder restBuilder = new Retrofit.Builder();
        // The Gson converter turns the JSON body into the service's return type, and the client
        // set next supplies the timeouts above.
        restBuilder.baseUrl(ApiEndpoints.ONE_SIGNAL_BASE_URL);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        restBuilder.addConverterFactory(converterFactory);
        restBuilder.client(httpClient);
        // App id and API key come from ApiEndpoints and DefaultParams. enqueue sends the request
        // off the calling thread and returns at once, and the reply or failure reaches
        // NotificationCallback, which holds the repository and dashboardCallback.
        restBuilder.build()
                .create(NotificationService.class)
                .getNotifications(ApiEndpoints.oneSignalAppId, DefaultParams.apiKey, 100)
                .enqueue(new NotificationCallback(mainRepository, dashboardCallback));
    }

    @Override
    public void onBackPressed() {
        // Back shows the interstitial with a listener built from this activity and code 2 instead
        // of closing at once.
        AdManager.getInstance().showInterstitial(activity, true, new OneSignalAdListener(this, 2));
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.NotificationOneSignal_swipeRefreshView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_one_signal;
    }

    @Override
    public void init() {
        // The two banners differ only in the boolean passed and the listener code: 0 for the top
        // and 1 for the bottom.
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.NotificationOneSignal_adsContainerTop), new OneSignalAdListener(this, 0));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.NotificationOneSignal_adsContainerBottom), new OneSignalAdListener(this, 1));
        leftIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleText = findViewById(R.id.ActionBar_tvTitle);
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);
        titleText.setText(context.getResources().getString(R.string.notification));

        noDataLayout = findViewById(R.id.NotificationOneSignal_llNoDataLayout);

        listView = findViewById(R.id.NotificationOneSignal_rvList);
        listView.setHasFixedSize(true);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(listLayoutManager);
        // Unlike the category screen, init loads the list directly, so listView and noDataLayout
        // must be found before this call.
        loadNotifications();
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
        loadNotifications();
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
