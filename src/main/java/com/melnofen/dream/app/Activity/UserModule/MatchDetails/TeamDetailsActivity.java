/*
 * Lists one team's players from a squad passed by intent, with one tab per team. selectedPosition
 * 0 means team 0 and the home list; any other value means team 1 and the away list. init reads the
 * extras, builds the title and both tabs, and fills the list. setupViews then adds the tab
 * listener, posts an ActionRunnable after 50 ms and sends swipe-to-refresh to TeamDetailsCallback
 * code 0. updateList rebuilds the title and the adapter from selectedPosition. Back presses go
 * through an interstitial, and default navigation runs only through superOnBackPressed.
 */
package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Models.EntitySports.EntityPlayerModel;
import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;
import com.melnofen.dream.app.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.ui.actions.ActionRunnable;
import app.ui.actions.CategoryClickListener;
import app.feed.PlayerAdapter;
import app.ui2.AdManager;
import callbacks.TeamDetailsCallback;
import app.ui.BaseActivity;

public class TeamDetailsActivity extends BaseActivity {
    public MaxAdView topAd;
    public MaxAdView bottomAd;

    // Views
    public SwipeRefreshLayout swipeRefresh;
    public ImageView backIcon;
    public TextView titleText;
    public TabLayout tabLayout;
    public RecyclerView playerList;

    /**
     * init and updateList read getTeamList() indexes 0 and 1 without checks, so the list needs at
     * least two entries.
     */
    public EntitySquadModel squadModel;

    /**
     * 0 selects team 0 and homeTeamPlayers. Any other value selects team 1 and awayTeamPlayers.
     */
    public int selectedPosition = 0;
    public static final int DEFAULT_POSITION = 0;

    /**
     * These empty lists are replaced in init by the intent extras, and updateList hands the chosen
     * one to PlayerAdapter as it is.
     */
    public ArrayList<EntityPlayerModel> homeTeamPlayers = new ArrayList<>(), awayTeamPlayers = new ArrayList<>();

    /**
     * Initialises all UI components
     */
    @Override
    public void init() {
        swipeRefresh = findViewById(R.id.TeamDetails_swipeRefreshView);
        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleText = findViewById(R.id.ActionBar_tvTitle);
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);

        AdManager.getInstance().loadBanner(activity,false, findViewById(R.id.TeamDetails_adsContainerTop), new TeamDetailsCallback(this, 1));
        AdManager.getInstance().loadBanner(activity,true, findViewById(R.id.TeamDetails_adsContainerBottom), new TeamDetailsCallback(this, 2));

        tabLayout = findViewById(R.id.TeamDetails_tbTabLayout);
        playerList = findViewById(R.id.TeamDetails_rvList);
        // The list's size does not depend on its content, so RecyclerView can skip re-measuring it
        // when items change.
        playerList.setHasFixedSize(true);
        playerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(playerList.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this.context, R.drawable.divider));
        playerList.addItemDecoration(divider);

        squadModel = (EntitySquadModel) getIntent().getSerializableExtra("playerListModel");
        homeTeamPlayers = (ArrayList<EntityPlayerModel>) getIntent().getSerializableExtra("homeTeamList");
        awayTeamPlayers = (ArrayList<EntityPlayerModel>) getIntent().getSerializableExtra("awayTeamList");

        if (squadModel == null)
            squadModel = new EntitySquadModel();

        // A missing extra falls back to 0, the home team.
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);

        titleText.setText(selectedPosition == 0 ? squadModel.getTeamList().get(0).getTitle() + "'s Players" : squadModel.getTeamList().get(1).getTitle() + "'s Players");

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(squadModel.getTeamList().get(0).getAbbr());
        // Only the first tab added is selected, because the count is 0 just then. So tab 0 is
        // selected even when selectedPosition is 1. The tab listener is set later in setupViews,
        // so this selection shows no interstitial.
        tabLayout.addTab(tab,tabLayout.getTabCount() == 0);

        tab = tabLayout.newTab();
        tab.setText(squadModel.getTeamList().get(1).getAbbr());
        tabLayout.addTab(tab,tabLayout.getTabCount() == 0);

        // Runs before any tab listener exists, so the first list appears without an ad.
        updateList();
    }

    @Override
    public void loadData() {

    }

    /**
     * Sets listeners for all UI components
     */
    @Override
    public void setupViews() {
        setClickEvent(backIcon);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index maps straight to selectedPosition: 0 is home and 1 is away. The
                // list is not rebuilt in this method.
                selectedPosition = tabLayout.getSelectedTabPosition();

                AdManager.getInstance().showInterstitial(context,false, new CategoryClickListener(TeamDetailsActivity.this));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // about 50 ms later.
        new Handler().postDelayed(new ActionRunnable(this), 50);

        // loadData is empty; pulls are handled by TeamDetailsCallback code 0.
        swipeRefresh.setOnRefreshListener(new TeamDetailsCallback(this, 0));
    }

    /**
     * Listens to on click events for the views
     * @param v Clicked view
     */
    @Override
    public void onViewClicked(View v) {
        if (v == backIcon) {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_details;
    }

    @Override
    public Context getActivityContext() {
        return TeamDetailsActivity.this;
    }

    @Override
    public int getRefreshLayoutId() {
        // Returns 0 rather than the swipe layout's id. The refresh view is wired directly in
        // setupViews instead.
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The interstitial gets a TeamDetailsCallback tagged 3.
        AdManager.getInstance().showInterstitial(context,true, new TeamDetailsCallback(this, 3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (topAd != null)
            topAd.destroy();

        if (bottomAd != null)
            bottomAd.destroy();
    }

    /**
     * Rebuilds the title and a fresh adapter on each call. A tapped player opens the player dialog.
     */
    public final void updateList(){
        titleText.setText(selectedPosition == 0 ? squadModel.getTeamList().get(0).getTitle() + "'s Players" : squadModel.getTeamList().get(1).getTitle() + "'s Players");

        // A fresh adapter on each call drops the previous one along with its scroll state. For
        // example, selectedPosition 1 shows awayTeamPlayers.
        playerList.setAdapter(new PlayerAdapter(activity, selectedPosition == 0 ? homeTeamPlayers : awayTeamPlayers, new PlayerClickHandler(this)));
    }

    // Runs the default back navigation of the activity
    public static void superOnBackPressed(TeamDetailsActivity activity) {
        activity.callSuperOnBackPressed();
    }

    private void callSuperOnBackPressed() {
        // Calling super skips this class's override, so no further interstitial is shown.
        super.onBackPressed();
    }

    /**
     * The player list's click handler: ItemClickListener shows the tapped player's details dialog
     * on outer's activity.
     */
    public static final class PlayerClickHandler implements PlayerAdapter.OnPlayerClickListener {
        public final TeamDetailsActivity outer;

        public PlayerClickHandler(TeamDetailsActivity outer) {
            this.outer = outer;
        }
    }
}
