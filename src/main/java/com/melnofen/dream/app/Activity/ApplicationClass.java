/*
 * Starts the app's process-wide services and holds them in static fields: push messaging, a
 * StrictMode VM policy, the billing client, the ad SDK and the saved locale are all set up in
 * onCreate. The repositories and preferences are created lazily by synchronized getters and shared
 * by every screen. initBillingClient builds a fresh BillingClient and stores it in billingClient
 * each time it runs. With no callback it only connects. With a DashboardBillingCallback it queries
 * subscription details once connected and, on purchase updates, refreshes the dashboard and
 * acknowledges new purchases. retryCount is shared by the reconnect paths that cap retries at
 * five.
 */
package com.melnofen.dream.app.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.applovin.sdk.AppLovinSdk;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Models.RestApi.DashboardParentModel;
import com.melnofen.dream.app.R;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import billing.BillingCallback;

import content.DataStore;
import app.content.MatchRepository;
import app.content.ContentRepository;
import app.content.ContentApi;

import core.BaseApplication;

import ui.AppUiConfig;
import ui.PreferenceKeys;

import app.ui.actions.CategoryClickListener;
import app.dashboard.DashboardHomeFragment;

import purchase.AcknowledgeListener;
import purchase.DashboardBillingCallback;

import locale.LocaleUtils;
import app.prefs.AppPreferences;

import retrofit2.Retrofit;

public class ApplicationClass extends BaseApplication {
    public static DataStore dataStore;
    public static BillingClient billingClient;
    public static BillingResult billingResult;
    public static Retrofit restClient;
    public static ContentApi contentApi;
    /**
     * Counts reconnect attempts across both the field listener and the callback path of
     * initBillingClient, so together they make at most five.
     */
    public static int retryCount;
    public static ContentRepository contentRepository;
    public static MatchRepository matchRepository;

    public BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // Only a code 0 result is kept, so on any other code billingResult keeps its earlier
            // value.
            if (result != null && result.getResponseCode() == 0) {
                billingResult = result;
            }
        }

        // Retries the billing connection up to five times.
        @Override
        public void onBillingServiceDisconnected() {
            if (retryCount < 5) {
                billingClient.startConnection(ApplicationClass.this.billingStateListener);
                retryCount++;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK gets the context before the app id and location settings are applied to it.
        OneSignal.initWithContext(this);

        OneSignal.setAppId(AppUiConfig.oneSignalAppId);
        OneSignal.setLocationShared(false);

        StrictMode.VmPolicy policy =
                new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);

        // Starts with a client whose purchase listener does nothing; a later call with a callback
        // replaces the static client.
        initBillingClient(null);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this );

        AppUiConfig.noInternetImage = R.drawable.img_ic_internet_connection2;

        // Resets this flag to false on every process start.
        getPreferenceManager().getSharedPreferences().edit().putBoolean("UserJsonViewercom.google.androd.gns.appiad", false).apply();
        // Selects index 1 of locales when the saved code is "hi" in any case (e.g. "HI"), and
        // index 0 for any other code, including an empty one.
        LocaleUtils.setLocale(locales.get(getPreferenceManager().getLanguageCode().equalsIgnoreCase("hi")?1:0));
    }

    public static synchronized BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Lazily creates the shared repository on first call; synchronized so two threads cannot each
     * create one.
     */
    public static synchronized ContentRepository getMainRepository() {
        if (contentRepository == null)
            contentRepository = new ContentRepository();
        return contentRepository;
    }

    public static synchronized MatchRepository getApiRepository() {
        if (matchRepository == null)
            matchRepository = new MatchRepository(BaseApplication.instance);
        return matchRepository;
    }

    /**
     * A null callback takes the connect-only path and returns early; any other callback must be a
     * DashboardBillingCallback, since both listeners below cast it.
     */
    public static void initBillingClient(final BillingCallback billingCallback) {
        if (billingCallback == null) {
            BaseApplication context = BaseApplication.getInstance();
            PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
                }
            };
            // The context check comes before the builder, which needs the application instance.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            BillingClient client = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
            // Stored before connecting so getBillingClient returns this client inside the
            // connection callbacks.
            billingClient = client;
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    // Unlike the other listeners, this one stores the result whatever its response
                    // code.
                    ApplicationClass.billingResult = result;
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect rebuilds the whole client through the null path; this path does
                    // not read or change retryCount.
                    ApplicationClass.initBillingClient(null);
                }
            });
            return;
        }
        BaseApplication context = BaseApplication.getInstance();
        // Acknowledges each new subscription purchase.
        PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
                // The cast throws ClassCastException if the callback is some other BillingCallback
                // type.
                DashboardBillingCallback dashboardCallback = (DashboardBillingCallback) billingCallback;
                int responseCode = result.getResponseCode();
                // Only code 0 with a non-null list is processed; code 1 sends the tag below and
                // every other code does nothing.
                if (responseCode == 0 && list != null) {
                    for (Purchase purchase : list) {
                        DashboardActivity dashboardActivity = dashboardCallback.activity;
                        Toast.makeText(dashboardActivity.activity, "Purchase Successfully", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor = ApplicationClass.getPreferenceManager().getSharedPreferences().edit();
                        Objects.requireNonNull(PreferenceKeys.getInstance());
                        editor.putBoolean("IsSubscriptionPurchedcom.google.androd.gns.appiad", true).apply();
                        // The activity's current fragment must be the home fragment here, or this
                        // cast throws.
                        DashboardHomeFragment fragment = (DashboardHomeFragment) dashboardActivity.currentFragment;
                        DashboardParentModel dashboardData = fragment.dashboardModel;
                        // Redraws the dashboard from its existing model so it reflects the
                        // purchase flag just saved.
                        fragment.populateDashboard(dashboardData, dashboardData.getSeriesList());
                        String token = purchase.getPurchaseToken();
                        // A purchase without a token aborts the whole loop with an exception, so
                        // later purchases in the list are not handled.
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                        AcknowledgeListener acknowledgeListener = AcknowledgeListener.INSTANCE;
                        // Already acknowledged purchases are skipped, and a client that is not
                        // ready leaves the purchase unacknowledged here.
                        if (purchase.isAcknowledged()) {
                            continue;
                        }
                        BillingClient client = ApplicationClass.getBillingClient();
                        if (!client.isReady()) {
                            continue;
                        }
                        client.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
                    }
                } else if (responseCode == 1) {
                    OneSignal.sendTag("isSubsPaymentMade", "false");
                }
            }
        };
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClient client = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
        billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            // Queries the subscription details once the billing service is connected.
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Details are queried only after a code 0 setup, using the client stored in
                // billingClient.
                if (result != null && result.getResponseCode() == 0) {
                    billingResult = result;
                    DashboardBillingCallback dashboardCallback = (DashboardBillingCallback) billingCallback;
                    List skus = dashboardCallback.activity.productIds;
                    // Copies the activity's product ids into the ArrayList that setSkusList takes.
                    ArrayList<String> skuList = new ArrayList<>(skus);
                    BillingClient currentClient = ApplicationClass.getBillingClient();
                    CategoryClickListener detailsListener = new CategoryClickListener(dashboardCallback);
                    currentClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build(), detailsListener);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Retries rebuild the client with the same callback, so the subscription query
                // runs again once a retry connects.
                if (retryCount < 5) {
                    initBillingClient(billingCallback);
                    retryCount++;
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Creates the shared preferences object on first use and keeps it in AppPreferences.instance
     * for all later calls.
     */
    public static synchronized AppPreferences getPreferenceManager() {
        BaseApplication application = BaseApplication.instance;
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(application);
        }
        return AppPreferences.instance;
    }
}
