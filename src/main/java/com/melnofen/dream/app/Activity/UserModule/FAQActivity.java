/*
 * Shows either FAQs or tips, chosen by the "isTips" intent extra, in a vertical RecyclerView with
 * dividers. loadFaqs runs from init and again from loadData. For the chosen kind it either
 * requests a fresh list through ApiClient, or, when the config says no refresh is due, rebuilds a
 * key-to-list map from JSON cached in AppPreferences.store and posts it. In both cases the data
 * goes to a single load callback built around this activity. Back presses go through an
 * interstitial, and default back navigation happens only via callSuperOnBackPressed.
 */
package com.melnofen.dream.app.Activity.UserModule;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.R;

import app.ui2.AdManager;
import callbacks.FAQAdListener;
import callbacks.FAQLoadCallback;
import callbacks.TipsLoadCallback;
import app.content.ContentRepository;
import app.content.DelayedCallbackRunnable;
import app.content.GenericErrorCallback;
import app.content.FaqSuccessCallback;
import app.content.TipsListCallback;
import app.dashboard.GsonHelper;
import app.network.ApiClient;
import app.prefs.AppPreferences;
import prefs.FAQListTypeToken;
import prefs.TipsListTypeToken;
import app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FAQActivity extends BaseActivity {
    public MaxAdView topAdView, bottomAdView;
    public ImageView backIcon;
    public TextView titleView;
    /**
     * Set in init: true only when the "isTips" extra is present and true; a missing extra means
     * FAQ mode. It picks both the header text and the branch in loadFaqs.
     */
    public boolean isTips;
    public LinearLayout noDataLayout;
    public LinearLayout dataLayout;
    public RecyclerView faqList;

    // Gives the back-press callback access to the default back behaviour.
    public static void callSuperOnBackPressed(FAQActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void init() {
        //loads ADS
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.Faq_adsContainerTop), new FAQAdListener(this,0));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.Faq_adsContainerBottom), new FAQAdListener(this,1));

        titleView = findViewById(R.id.ActionBar_tvTitle);
        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        // This title is replaced a few lines below, once isTips is known.
        titleView.setText(context.getResources().getString(R.string.faq));
        noDataLayout = findViewById(R.id.Faq_llNoDataLayout);
        dataLayout = findViewById(R.id.Faq_llDataLayout);

        faqList = findViewById(R.id.Faq_rvList);
        // Rows do not change the RecyclerView's own size, so the list can skip re-measuring itself
        // when the adapter changes.
        faqList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        faqList.setLayoutManager(layoutManager);

        // The divider follows the layout manager's vertical orientation and uses the app's own
        // drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(faqList.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.divider));
        faqList.addItemDecoration(dividerItemDecoration);

        //---Receive Intent---//
        isTips = getIntent().hasExtra("isTips") && getIntent().getBooleanExtra("isTips", false);

        //---Set Header Text---//
        titleView.setText(context.getResources().getString(isTips ? R.string.tips : R.string.faq));

        //---Load Faqs---//
        loadFaqs();
    }

    /**
     * Does not call super; the screen stays open until callSuperOnBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        //loadAD
        AdManager.getInstance().showInterstitial(activity,true,new FAQAdListener(this,2));
    }

    // Fetches from the server when a refresh is due, otherwise reads the cached list.
    public final void loadFaqs() {
        // The tips branch shows the progress indicator before loading, while the FAQ branch hides
        // it instead.
        if (isTips){
            //call tips
            showProgress();
            ContentRepository contentRepository = ApplicationClass.getMainRepository();
            TipsLoadCallback tipsLoadCallback = new TipsLoadCallback(this);
            // The config's refresh flag decides between a network request and the cached JSON.
            if (ApplicationClass.getPreferenceManager().getConfig().isTipsNeedToRefresh()) {
                // The error callback and the list callback both wrap the same tipsLoadCallback, so
                // failure and success end in the same place.
                ApiClient.getInstance().request(null, activity, contentRepository.api.getTips(), 11,
                        new GenericErrorCallback(contentRepository, tipsLoadCallback),
                        new TipsListCallback(contentRepository, tipsLoadCallback));
            } else {
                AppPreferences preferences = ApplicationClass.getPreferenceManager();
                // An empty cached string gives an empty list, so the callback still receives a
                // map, just an empty one. The preferences object is used only to build the type
                // token that tells Gson the element type.
                String cachedTips = AppPreferences.store.getString("TipsList");
                ArrayList list = cachedTips.isEmpty() ? new ArrayList<>()
                        : (ArrayList) GsonHelper.fromJson(cachedTips, new TipsListTypeToken(preferences).getType());
                HashMap map = new HashMap<>();
                // Each model's key maps to its list. With duplicate keys, the later model wins;
                // for example, two entries keyed "general" leave only the second one's list.
                for (HashModel model : (ArrayList<HashModel>) list) {
                    map.put(model.getKey(), model.getArrayList());
                }
                // A zero-delay post on a new Handler defers delivery to a later turn of the
                // current thread's message loop. The callback therefore runs after loadFaqs, and
                // init when called from there, has returned.
                new Handler().postDelayed(new DelayedCallbackRunnable(tipsLoadCallback, map, 4), 0L);
            }
        }else {
            //call faq
            hideProgress();
            ContentRepository contentRepository = ApplicationClass.getMainRepository();
            FAQLoadCallback faqLoadCallback = new FAQLoadCallback(this);
            // Same choice as the tips branch, driven by the FAQ refresh flag instead.
            if (ApplicationClass.getPreferenceManager().getConfig().isFaqNeedToRefresh()) {
                ApiClient.getInstance().request(null, activity, contentRepository.api.getFaqs(), 11,
                        new GenericErrorCallback(contentRepository, faqLoadCallback),
                        new FaqSuccessCallback(contentRepository, faqLoadCallback));
            } else {
                AppPreferences preferences = ApplicationClass.getPreferenceManager();
                // FAQs are cached under their own key, "FAQList", parsed with the FAQ type token.
                String cachedFaqs = AppPreferences.store.getString("FAQList");
                ArrayList list = cachedFaqs.isEmpty() ? new ArrayList<>()
                        : (ArrayList) GsonHelper.fromJson(cachedFaqs, new FAQListTypeToken(preferences).getType());
                HashMap map = new HashMap<>();
                for (HashModel model : (ArrayList<HashModel>) list) {
                    map.put(model.getKey(), model.getArrayList());
                }
                // Same zero-delay deferral as for tips, delivering to faqLoadCallback.
                new Handler().postDelayed(new DelayedCallbackRunnable(faqLoadCallback, map, 0), 0L);
            }
        }
    }

    @Override
    public void setupViews() {
        setClickEvent(backIcon);
    }

    @Override
    public void onViewClicked(View view) {
        if (view == backIcon) {
            onBackPressed();
        }
    }

    @Override
    public void loadData() {
        // Reruns the whole load, so the refresh flag is checked again and the result may come from
        // the network or from the cache.
        loadFaqs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public Context getActivityContext() {
        return FAQActivity.this;
    }

    @Override
    public int getRefreshLayoutId() {
        // Swipe-refresh container id that BaseActivity receives from this screen.
        return R.id.Faq_swipeRefreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing in this class assigns the ad views, hence the null checks.
        if (topAdView!=null)
            topAdView.destroy();

        if (bottomAdView!=null)
            bottomAdView.destroy();
    }

    /**
     * Private wrapper, because super.onBackPressed is reachable only from inside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
