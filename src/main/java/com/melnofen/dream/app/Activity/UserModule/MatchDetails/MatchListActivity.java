/*
 * Lists the matches of one series under All, Live, Upcoming and Completed tabs in a RecyclerView,
 * with top and bottom banner ads and an interstitial ad on back. init reads the series from the
 * intent, sets up the views and calls loadMatches, which requests the series' matches through the
 * repository. Pull-to-refresh reaches the same method through loadData. On each tab selection,
 * filterMatches picks one of the four match lists by tab position, then either builds a new
 * adapter or shows one of two empty states. filterMatches only reads the lists; neither it nor
 * loadMatches fills them.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.content.MatchListCallback;
import app.content.MatchRepository;
import app.dashboard.ListCopier;
import app.feed.MatchAdapter;
import app.ui.BaseActivity;
import app.ui2.AdManager;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntitySeriesModel;
import com.melnofen.dream.app.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import matchevents.MatchListListener;
import matchevents.DelayedTask;

public class MatchListActivity extends BaseActivity {

    /**
     * Marks a tab whose empty state uses the full no-data layout; only the Live tab uses the
     * text-only layout instead.
     */
    public static final int NO_TAB = 0;

    public TabLayout tabLayout;
    public LinearLayout noDataLayout;
    public LinearLayout dataLayout;
    public LinearLayout noDataTextLayout;
    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView recyclerView;
    public ImageView leftIcon;
    public EntitySeriesModel series;
    public ArrayList<EntityMatchModel> allMatches;

    public ArrayList<EntityMatchModel> liveMatches;
    public ArrayList<EntityMatchModel> upcomingMatches;
    public ArrayList<EntityMatchModel> completedMatches;
    public MaxAdView topAdView;
    public MaxAdView bottomAdView;

    /**
     * Every list and the series start non-null, so filterMatches can run before any data has
     * arrived.
     */
    public MatchListActivity() {
        series = new EntitySeriesModel();
        allMatches = new ArrayList<>();
        liveMatches = new ArrayList<>();
        upcomingMatches = new ArrayList<>();
        completedMatches = new ArrayList<>();
    }

    // Lets callbacks run the default back handling
    public static void callSuperOnBackPressed(MatchListActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void init() {
        // A missing extra leaves an empty series, whose id is still used for the match request.
        series = (EntitySeriesModel) getIntent().getSerializableExtra("seriesModel");
        if (series == null) {
            series = new EntitySeriesModel();
        }

        // Load Top Ad
        AdManager.getInstance().loadBanner(activity, false, findViewById(R.id.MatchList_adsContainerTop), new MatchListListener(this, 0));
        // Bottom banner: same call as the top one with flag true and listener code 1.
        AdManager.getInstance().loadBanner(activity, true, findViewById(R.id.MatchList_adsContainerBottom), new MatchListListener(this, 1));

        // Widget Inits
        leftIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        TextView titleView = findViewById(R.id.ActionBar_tvTitle);
        ImageView rightIcon = findViewById(R.id.ActionBar_ivRightIcon);

        titleView.setText(series.getName());
        rightIcon.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.MatchList_tbTabLayout);
        swipeRefresh = findViewById(R.id.MatchList_swipeRefreshView);

        // Tab positions 0–3 here must stay in step with the branches in filterMatches. The first
        // tab added is the only one selected.
        tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.all)), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.live)), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.upcoming)), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab().setText(context.getResources().getString(R.string.completed)), tabLayout.getTabCount() == 0);

        noDataLayout = findViewById(R.id.MatchList_llNoDataLayout);
        noDataTextLayout = findViewById(R.id.MatchList_llNoDataTvLayout);
        dataLayout = findViewById(R.id.MatchList_llDataLayout);
        recyclerView = findViewById(R.id.MatchList_rvList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Draws the project divider drawable between rows, following the vertical orientation of
        // the layout manager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // First load runs from init, after swipeRefresh has been found, since loadMatches uses it.
        loadMatches();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super directly; listener code 2 is handed the chance to finish via
        // callSuperOnBackPressed.
        AdManager.getInstance().showInterstitial(activity, true, new MatchListListener(this, 2));
    }

    @Override
    public void setupViews() {
        setClickEvent(leftIcon);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recomputes the shown list on every selection; reselecting the current tab does
                // nothing.
                MatchListActivity.filterMatches(MatchListActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onViewClicked(View eventView) {
        if (eventView == leftIcon) {
            onBackPressed();
        }
    }

    @Override
    public void loadData() {
        loadMatches();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matchlist;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.MatchList_swipeRefreshView;
    }

    /**
     * Clears the swipe indicator and shows the progress view with a message instead. It posts
     * DelayedTask codes 0 and 1 at 1 s and 3 s, then sends the series id to the repository with a
     * MatchListCallback wrapping this activity's callback.
     */
    public final void loadMatches() {
        swipeRefresh.setRefreshing(false);
        showProgress();
        updateProgressMessage(context.getResources().getString(R.string.creating_layouts));
        new Handler().postDelayed(new DelayedTask(this, 0), 1000);
        new Handler().postDelayed(new DelayedTask(this, 1), 3000);
        MatchRepository repository = ApplicationClass.getApiRepository();
        int id = series.getId();
        MatchRepository.ServiceMarker marker = new MatchListActivityCallback(this);
        repository.getMatches(id, new MatchListCallback(repository, marker));
    }

    /**
     * Trace: Live with no matches shows only the text empty state. All, Upcoming or Completed with
     * no matches show the full no-data layout. With no tab selected (position -1) the list stays
     * empty and the full layout shows. Any non-empty list gets a new adapter and the data layout.
     */
    public static void filterMatches(MatchListActivity activity) {
        ArrayList<EntityMatchModel> matches = new ArrayList<>();
        int taskTab = NO_TAB;
        if (activity.tabLayout.getSelectedTabPosition() == 0) {
            matches = activity.allMatches;
        } else if (activity.tabLayout.getSelectedTabPosition() == 1) {
            matches = activity.liveMatches;
            taskTab = 1;
        } else if (activity.tabLayout.getSelectedTabPosition() == 2) {
            matches = activity.upcomingMatches;
        } else if (activity.tabLayout.getSelectedTabPosition() == 3) {
            matches = activity.completedMatches;
        }

        if (matches.size() > 0) {
            // Turned into an ArrayList<Object> for the adapter, which takes a list of that type.
            ArrayList<Object> matchList = ListCopier.copyList(matches);

            // A new adapter is built on every filter, with listener code 3.
            MatchAdapter matchAdapter = new MatchAdapter(activity.context, true, matchList, new MatchListListener(activity, 3));
            activity.recyclerView.setAdapter(matchAdapter);
            activity.noDataTextLayout.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.VISIBLE);
        } else {
            if (taskTab == 0) {
                activity.noDataTextLayout.setVisibility(View.GONE);
                activity.dataLayout.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            activity.noDataTextLayout.setVisibility(View.VISIBLE);
            activity.dataLayout.setVisibility(View.GONE);
        }
        // Reached for the non-empty case and for the empty Live tab, so the full no-data layout is
        // hidden in both.
        activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
