/*
 * Shows news sorted by category on the dashboard. bindViews loads a top and a bottom banner, sets
 * up both lists and pull-to-refresh, then requests the "news" categories. Success selects the
 * first category and loads its news, and each category tap or refresh calls loadNews again.
 * loadNews either asks the API or, when the config says no refresh is needed, builds a key-to-list
 * map from the stored "NewsList" JSON. Both paths pass their result through one KeyFilterCallback
 * to a DashboardCallback, which fills or hides the news list. The banners are kept in fields so
 * onDestroyView can destroy them.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.R;

import app.callbacks.ActionCallback;
import app.content.NewsErrorListener;
import app.content.KeyFilterCallback;
import app.content.ContentRepository;
import app.content.DelayedCallbackRunnable;
import app.content.NewsListCacheCallback;
import app.feed.MatchTypeAdapter;
import app.feed.NewsAdapter;
import app.ui.BaseFragment;
import app.ui.actions.CategoryClickListener;
import app.ui2.AdManager;
import app.callback.DashboardCallback;
import app.network.ApiClient;
import app.prefs.AppPreferences;
import preferences.NewsListType;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardNewsFragment extends BaseFragment {
    /**
     * Serves both as the first list index and as the size threshold that tells an empty result
     * from a filled one.
     */
    public static final int ZERO_INDEX = 0;
    public RecyclerView categoryView;
    public ImageView leftIcon;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noDataLayout;
    public RecyclerView listView;
    /**
     * Category last passed to loadNews, which pull-to-refresh reloads; it stays empty until the
     * first category load starts.
     */
    public String selectedCategory = "";
    public TextView titleView;

    /**
     * Set later by the banner callbacks, so either one may still be null when the view is
     * destroyed.
     */
    public MaxAdView topAdView, bottomAdView;
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_news;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        // Each callback only stores its view so it can be destroyed later; the boolean is false
        // for the top container and true for the bottom one.
        AdManager.getInstance().loadBanner(
                context, false, view.findViewById(R.id.DashboardNews_adsContainerTop),
                new AdManager.BannerAdCallback() {
                    @Override
                    public void onBannerReady(MaxAdView adView) {
                        topAdView = adView;
                    }
                });

        AdManager.getInstance().loadBanner(
                context, true, view.findViewById(R.id.DashboardNews_adsContainerBottom),
                new AdManager.BannerAdCallback() {
                    @Override
                    public void onBannerReady(MaxAdView adView) {
                        bottomAdView = adView;
                    }
                });
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.ads_is_loading));

        leftIcon = view.findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = view.findViewById(R.id.ActionBar_tvTitle);
        view.findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);
        titleView.setText(context.getResources().getString(R.string.news));
        swipeRefresh = view.findViewById(R.id.DashboardNews_swipeRefreshView);
        noDataLayout = view.findViewById(R.id.DashboardNews_llNoDataLayout);
        categoryView = view.findViewById(R.id.DashboardNews_rvMatchType);
        categoryView.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryView.setLayoutManager(horizontalLayoutManager);
        listView = view.findViewById(R.id.DashboardNews_rvList);
        listView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager2);
        // Refresh reloads the category chosen last rather than going back to the first one.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews(selectedCategory);
            }
        });
        swipeRefresh.setRefreshing(false);
        ((DashboardActivity) context).showProgress();

        // The progress shown just above is hidden in every callback; on success loadNews shows it
        // again at once for the first category.
        ApplicationClass.getMainRepository().loadCategories(activity, true, "news", new DashboardCallback() {
            @Override
            public void onError(String message, boolean allowRetry) {
                ((DashboardActivity) context).hideProgress();
                showMessage(message, allowRetry);
            }

            @Override
            public void onSuccess(Object value) {
                ((DashboardActivity) context).hideProgress();
                // A value that is not a list throws on this cast.
                ArrayList<CategoryMasterModel> list = (ArrayList<CategoryMasterModel>) value;
                if (list.size() > ZERO_INDEX) {
                    // Index 0 is marked selected and its news is loaded below, so the highlighted
                    // category and the shown news start out matching.
                    list.get(ZERO_INDEX).setSelected(true);
                    MatchTypeAdapter adapter = new MatchTypeAdapter(context, list, new CategoryClickListener() {
                        @Override
                        public void onItemClick(CategoryMasterModel object) {
                            loadNews(object.getCatDisplayNameEn());
                        }
                    });
                    categoryView.setAdapter(adapter);
                    loadNews(list.get(ZERO_INDEX).getCatDisplayNameEn());
                } else {
                    // With no categories, the category strip is hidden and the no-data layout is
                    // shown; no news request is made.
                    categoryView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRetry() {
                ((DashboardActivity) context).hideProgress();
                ApplicationClass.getPreferenceManager().handleRequestFailure(activity);
            }
        });
    }

    @Override
    public void initData() {
        // Uses the leftIcon that bindViews found.
        setClickEvent(leftIcon);
    }

    @Override
    public void onViewClicked(View v) {
        // Only the left action-bar icon is handled: it shows an interstitial and, once that
        // completes, switches the activity to tab 0.
        if (v == leftIcon) {
            AdManager.getInstance().showInterstitial(activity, true, new ActionCallback() {
                @Override
                public void onComplete() {
                    ((DashboardActivity) context).selectTab(0);
                }
            });
        }
    }

    /**
     * Stores the category for refresh, shows the activity progress and builds one callback that
     * both the network path and the stored path use; each of its methods hides the progress again.
     */
    public final void loadNews(String pCategory) {
        // Any pull-to-refresh spinner is stopped at once, since the activity progress is shown for
        // the load instead.
        swipeRefresh.setRefreshing(false);
        selectedCategory = pCategory;
        ((DashboardActivity) context).showProgress();
        ContentRepository repository = ApplicationClass.getMainRepository();
        DashboardCallback callback = new DashboardCallback() {
            @Override
            public void onError(String message, boolean allowRetry) {
                ((DashboardActivity) context).hideProgress();
                showMessage(message, allowRetry);
            }

            @Override
            public void onSuccess(Object value) {
                ((DashboardActivity) context).hideProgress();
                ArrayList list = (ArrayList) value;
                if (list.size() > ZERO_INDEX) {
                    ArrayList adaptor_list = ListCopier.copyList(list);
                    new ArrayList<>();
                    NewsAdapter adapter = new NewsAdapter(context, adaptor_list, new CategoryClickListener(DashboardNewsFragment.this) {
                        @Override
                        public void onItemClick(CategoryMasterModel pModel) {
                        }
                    });
                    listView.setAdapter(adapter);
                    // Both visibilities are reset on success because an earlier empty result may
                    // have hidden the list and shown the no-data layout.
                    listView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRetry() {
                ((DashboardActivity) context).hideProgress();
                ApplicationClass.getPreferenceManager().handleRequestFailure(activity);
            }
        };
        // Wraps the repository, the category and the callback above; both branches below deliver
        // their result only through this wrapper.
        KeyFilterCallback newsCallback = new KeyFilterCallback(repository, pCategory, callback);
        // The config flag picks between a fresh API request and the news list stored in
        // preferences.
        if (ApplicationClass.getPreferenceManager().getConfig().isNewsNeedToRefresh()) {
            // The error listener and the success listener both wrap newsCallback, so either
            // outcome reaches the same DashboardCallback.
            ApiClient.getInstance().request(null, activity, repository.api.getNews(), 11,
                    new NewsErrorListener(repository, newsCallback), new NewsListCacheCallback(repository, newsCallback));
        } else {
            // Serve the stored news list instead of calling the API
            AppPreferences preferences = ApplicationClass.getPreferenceManager();
            String json = AppPreferences.store.getString("NewsList");
            // When nothing is stored, an empty list is used and the loop below adds no entries.
            ArrayList<HashModel> list = json.isEmpty()
                    ? new ArrayList<>()
                    : GsonHelper.fromJson(json, new NewsListType(preferences).getType());
            // Each stored entry maps its key to its list; if a key appears twice, the later list
            // wins, because HashMap.put overwrites.
            HashMap map = new HashMap<>();
            for (HashModel model : list) {
                map.put(model.getKey(), model.getArrayList());
            }
            // Even with zero delay, posting defers delivery to a later message on the current
            // thread's looper, so the callback runs after loadNews returns, as it does on the
            // network path.
            new Handler().postDelayed(new DelayedCallbackRunnable(newsCallback, map, 6), 0L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover banners whose callbacks never fired before the view was destroyed.
        if (topAdView != null) topAdView.destroy();
        if (bottomAdView != null) bottomAdView.destroy();
    }

}
