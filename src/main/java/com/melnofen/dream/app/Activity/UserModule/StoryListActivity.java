/*
 * Story browser with a horizontal category strip above a vertical story list. init sets up both
 * lists and asks the repository to load the "stories" categories with a StoryListLoadCallback that
 * holds this activity. loadStories records the chosen category, then gets stories either from the
 * network or from JSON cached in AppPreferences.store. Either way they pass through a
 * StoryFilterCallback, given that category, to an inner StoriesCallback that fills the list or
 * shows the empty layout. loadData repeats loadStories with the last category, which starts as
 * "All".
 */
package com.melnofen.dream.app.Activity.UserModule;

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

import app.ui.actions.CategoryClickListener;
import app.ui2.AdManager;
import callbacks.StoryListAdListener;
import stories.StoryListLoadCallback;
import app.content.ContentRepository;
import app.content.DelayedCallbackRunnable;
import app.content.GenericErrorCallback;
import app.content.StoryListCacheCallback;
import app.content.StoryFilterCallback;
import app.dashboard.GsonHelper;
import app.dashboard.ListCopier;
import app.feed.StoryListAdapter;
import app.callback.DashboardCallback;
import app.network.ApiClient;
import app.prefs.AppPreferences;
import prefs.StoryListTypeToken;
import app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class StoryListActivity extends BaseActivity {
    /**
     * Alias for the layout manager's horizontal orientation, used by the category strip.
     */
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

    public MaxAdView topAdView, bottomAdView;
    public ImageView backIcon;
    public TextView titleView;
    public RecyclerView categoryList;
    public RecyclerView storyList;
    public LinearLayout noDataLayout;
    /**
     * Updated by every loadStories call and reused by loadData, so a refresh keeps the current
     * category.
     */
    public String selectedCategory = "All";

    // Gives the back-press callback access to the default back behaviour.
    public static void callSuperOnBackPressed(StoryListActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void init() {
        //loads ADS
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.Story_adsContainerTop), new StoryListAdListener(this, 0));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.Story_adsContainerBottom), new StoryListAdListener(this, 1));

        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = findViewById(R.id.ActionBar_tvTitle);
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);
        titleView.setText(context.getResources().getString(R.string.story));
        noDataLayout = findViewById(R.id.Story_llNoDataLayout);

        //---Category-List---//
        categoryList = findViewById(R.id.Story_rvCatType);
        categoryList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);
        //---Category-List---//

        //---Story-List---//
        storyList = findViewById(R.id.Story_rvList);
        storyList.setHasFixedSize(true);
        LinearLayoutManager storyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        storyList.setLayoutManager(storyLayoutManager);
        //---Story-List---//

        //---Load-Categories---//
        showProgress();
        // The progress shown just before this call is not hidden here; that is left to the
        // category callback.
        ApplicationClass.getMainRepository().loadCategories(activity, true, "stories", new StoryListLoadCallback(this));
        //---Load-Categories---//
    }

    /**
     * Does not call super; the screen stays open until callSuperOnBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        //loadAD
        AdManager.getInstance().showInterstitial(activity, true, new StoryListAdListener(this, 2));
    }

    /**
     * The category is stored before fetching, so selectedCategory already holds it while the
     * request is pending.
     */
    public final void loadStories(String selectedCategory) {
        this.selectedCategory = selectedCategory;
        //---Fetch-Stories---//
        showProgress();
        ContentRepository contentRepository = ApplicationClass.getMainRepository();
        // An inner anonymous class, so it can use this activity's views and helpers directly. All
        // three paths call hideProgress first, so the spinner clears whatever the outcome.
        StoriesCallback storiesCallback = new StoriesCallback() {
            @Override
            public void onSuccess(Object rawData) {
                ArrayList storyArray = (ArrayList) rawData;
                hideProgress();
                // An empty result swaps the list for noDataLayout. After each result, exactly one
                // of the two is visible.
                if (storyArray.size() > 0) {
                    // The adapter receives the list returned by ListCopier.copyList, not
                    // storyArray itself.
                    ArrayList arrayList = ListCopier.copyList(storyArray);

                    //load list
                    StoryListAdapter storyListAdapter = new StoryListAdapter(context, arrayList, new CategoryClickListener(this));
                    storyList.setAdapter(storyListAdapter);
                    storyList.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    storyList.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRetry() {
                hideProgress();
                // Retrying is handed to the preference manager's request-failure handler, with
                // this activity as context.
                ApplicationClass.getPreferenceManager().handleRequestFailure(activity);
            }

            @Override
            public void onError(String message, boolean allowRetry) {
                hideProgress();
                // The error message is shown together with the allowRetry flag from the callback.
                showMessage(message, allowRetry);
            }
        };
        // The filter callback is built around the chosen category and the result callback; both
        // the network path and the cache path end in it.
        StoryFilterCallback videoFilterCallback = new StoryFilterCallback(contentRepository, selectedCategory, storiesCallback);
        // Fetches from the server when a refresh is due, otherwise reads the cached list.
        if (ApplicationClass.getPreferenceManager().getConfig().isStoryNeedToRefresh()) {
            // The error callback and the cache callback both wrap the same filter callback, so
            // either outcome reaches storiesCallback.
            ApiClient.getInstance().request(null, activity, contentRepository.api.getStories(), 11,
                    new GenericErrorCallback(contentRepository, videoFilterCallback),
                    new StoryListCacheCallback(contentRepository, videoFilterCallback));
        } else {
            AppPreferences preferences = ApplicationClass.getPreferenceManager();
            // An empty cached string gives an empty list, so the filter still receives a map, just
            // an empty one. The preferences object is used only to build the type token for Gson.
            String cachedStories = AppPreferences.store.getString("StoryList");
            ArrayList list = cachedStories.isEmpty() ? new ArrayList<>()
                    : (ArrayList) GsonHelper.fromJson(cachedStories, new StoryListTypeToken(preferences).getType());
            HashMap map = new HashMap<>();
            // Each model's key maps to its list, and a later duplicate key overwrites an earlier
            // one.
            for (HashModel model : (ArrayList<HashModel>) list) {
                map.put(model.getKey(), model.getArrayList());
            }
            // A zero-delay post defers delivery until after loadStories returns, on the current
            // thread's message loop.
            new Handler().postDelayed(new DelayedCallbackRunnable(videoFilterCallback, map, 3), 0L);
        }
        //---Fetch-Stories---//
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
        // Reloads using the category stored by the last loadStories call.
        loadStories(selectedCategory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_story;
    }

    @Override
    public Context getActivityContext() {
        return StoryListActivity.this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.Story_swipeRefreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing in this class assigns the ad views, hence the null checks.
        if (topAdView != null)
            topAdView.destroy();

        if (bottomAdView != null)
            bottomAdView.destroy();
    }

    /**
     * Private wrapper, because super.onBackPressed is reachable only from inside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    // Result callback of loadStories; the story rows reach this activity through it.
    public abstract class StoriesCallback implements DashboardCallback {
        /**
         * Gives code that holds only the callback a reference to the enclosing activity.
         */
        public StoryListActivity getStoryListActivity() {
            return StoryListActivity.this;
        }
    }
}
