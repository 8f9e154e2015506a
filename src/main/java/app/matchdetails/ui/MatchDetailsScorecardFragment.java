/*
 * Shows the scorecard tab of MatchDetailsActivity: both teams' names and logos, the status note,
 * and up to two innings. Each inning has a collapsible panel of batsmen, did-not-bat names,
 * bowlers and fall of wickets. bindViews finds the views, sets up the six lists and calls
 * updateUi, which reads the match and scoreboard from the host activity and hands each inning to
 * bindInnings. Tapping an inning header toggles its panel and closes the other, like an accordion.
 * While the match is live, each updateUi call posts refreshRunnable on the handler.
 */
package app.matchdetails.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.ScorecardListAdapter;
import app.ui.BaseFragment;
import app.ui.DimensionUtils;
import app.ui.actions.ActionRunnable;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityInningModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntityPlayerScoreModel;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;
import com.melnofen.dream.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.nijomeetech.core_android_framework.CustomViews.NonScrollingRecyclerView;
import com.squareup.picasso.Picasso;

/**
 * {@link BaseFragment} class for showing the scoreboard in the app.
 * <p>
 * Uses the matchModel data received from the {@link MatchDetailsActivity}.
 */

public class MatchDetailsScorecardFragment extends BaseFragment {

    // Fields.
    public boolean team1Expanded = false;
    public boolean team2Expanded = false;
    /**
     * Created in bindViews; onDestroyView removes its pending refreshRunnable posts.
     */
    public Handler handler;
    public Runnable refreshRunnable;

    // UI Components.
    public SwipeRefreshLayout swipeRefresh;
    public NestedScrollView scrollView;
    public TextView homeTeamName;
    public ShapeableImageView homeTeamLogo;
    public TextView awayTeamName;
    public ShapeableImageView awayTeamLogo;
    public TextView matchStatus;
    public RelativeLayout team1Layout;
    public LinearLayout team1DetailsLayout;
    public TextView team1Name;
    public TextView team1Score;
    public NonScrollingRecyclerView team1BatsmanList;
    public LinearLayout team1DidNotBatLayout;
    public TextView team1DidNotBatText;
    public NonScrollingRecyclerView team1BowlerList;
    public NonScrollingRecyclerView team1FallOfWicketList;
    public RelativeLayout team2Layout;
    public LinearLayout team2DetailsLayout;
    public TextView team2Name;
    public TextView team2Score;
    public NonScrollingRecyclerView team2BatsmanList;
    public LinearLayout team2DidNotBatLayout;
    public TextView team2DidNotBatText;
    public NonScrollingRecyclerView team2BowlerList;
    public NonScrollingRecyclerView team2FallOfWicketList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_details_scorecard;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        swipeRefresh = view.findViewById(R.id.MatchDetailsScoreboard_swipeRefreshView);
        scrollView = view.findViewById(R.id.MatchDetailsScoreboard_nsvRootView);
        homeTeamName = view.findViewById(R.id.MatchDetailsScoreboard_tvHomeTeam);
        this.homeTeamLogo = view.findViewById(R.id.MatchDetailsScoreboard_ivHomeTeam);
        // Copies the view's current shape model and rounds all four corners by 7 dp converted to
        // pixels, leaving other shape settings as they were.
        ShapeAppearanceModel.Builder homeLogoShape = new ShapeAppearanceModel.Builder(homeTeamLogo.getShapeAppearanceModel());
        homeLogoShape.setAllCorners(CornerFamily.ROUNDED, DimensionUtils.getInstance().dpToPx(7.0F, context));
        this.homeTeamLogo.setShapeAppearanceModel(homeLogoShape.build());
        awayTeamName = view.findViewById(R.id.MatchDetailsScoreboard_tvAwayTeam);
        this.awayTeamLogo = view.findViewById(R.id.MatchDetailsScoreboard_ivAwayTeam);
        ShapeAppearanceModel.Builder awayLogoShape = new ShapeAppearanceModel.Builder(awayTeamLogo.getShapeAppearanceModel());
        awayLogoShape.setAllCorners(CornerFamily.ROUNDED, DimensionUtils.getInstance().dpToPx(7.0F, context));
        this.awayTeamLogo.setShapeAppearanceModel(awayLogoShape.build());
        matchStatus = view.findViewById(R.id.MatchDetailsScoreboard_tvMatchStatus);

        team1Layout = view.findViewById(R.id.MatchDetailsScoreboard_rlTeam1View);
        team1Name = view.findViewById(R.id.MatchDetailsScoreboard_tvTeam1Name);
        team1Score = view.findViewById(R.id.MatchDetailsScoreboard_tvTeam1Score);
        ImageView team1Arrow = view.findViewById(R.id.MatchDetailsScoreboard_ivTeam1Arrow);
        team1DetailsLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam1DetailsView);
        team1BatsmanList = view.findViewById(R.id.MatchDetailsScoreboard_rvTeam1BatsManList);
        // Fixed-size hint and a vertical, non-reversed linear layout; the same setup repeats for
        // each of the six lists below.
        team1BatsmanList.setHasFixedSize(true);
        team1BatsmanList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // This one decoration instance, using the divider_line drawable, is added to all six lists
        // of both teams.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getDrawable(R.drawable.divider_line));
        team1BatsmanList.addItemDecoration(divider);
        team1DidNotBatLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam1BatsManDidNotBat);
        team1DidNotBatText = view.findViewById(R.id.MatchDetailsScoreboard_tvTeam1BatsManDidNotBat);
        LinearLayout team1BowlerListLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam1BowlerList);
        team1BowlerList = view.findViewById(R.id.MatchDetailsScoreboard_rvTeam1BowlerList);
        team1BowlerList.setHasFixedSize(true);
        team1BowlerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        team1BowlerList.addItemDecoration(divider);
        LinearLayout team1FallOfWicketListLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam1FallOfWicket);
        team1FallOfWicketList = view.findViewById(R.id.MatchDetailsScoreboard_rvTeam1FallOfWicket);
        team1FallOfWicketList.setHasFixedSize(true);
        team1FallOfWicketList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        team1FallOfWicketList.addItemDecoration(divider);

        // Team 2's views mirror team 1's, with the same list setup and the shared divider.
        team2Layout = view.findViewById(R.id.MatchDetailsScoreboard_rlTeam2View);
        team2Name = view.findViewById(R.id.MatchDetailsScoreboard_tvTeam2Name);
        team2Score = view.findViewById(R.id.MatchDetailsScoreboard_tvTeam2Score);
        ImageView team2Arrow = view.findViewById(R.id.MatchDetailsScoreboard_ivTeam2Arrow);
        team2DetailsLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam2DetailsView);
        team2BatsmanList = view.findViewById(R.id.MatchDetailsScoreboard_rvTeam2BatsManList);
        team2BatsmanList.setHasFixedSize(true);
        team2BatsmanList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        team2BatsmanList.addItemDecoration(divider);
        team2DidNotBatLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam2BatsManDidNotBat);
        team2DidNotBatText = view.findViewById(R.id.MatchDetailsScoreboard_tvTeam2BatsManDidNotBat);
        LinearLayout team2BowlerListLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam2BowlerList);
        team2BowlerList = view.findViewById(R.id.MatchDetailsScoreboard_rvTeam2BowlerList);
        team2BowlerList.setHasFixedSize(true);
        team2BowlerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        team2BowlerList.addItemDecoration(divider);
        LinearLayout team2FallOfWicketListLayout = view.findViewById(R.id.MatchDetailsScoreboard_llTeam2FallOfWicket);
        team2FallOfWicketList = view.findViewById(R.id.MatchDetailsScoreboard_rvTeam2FallOfWicket);
        team2FallOfWicketList.setHasFixedSize(true);
        team2FallOfWicketList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        team2FallOfWicketList.addItemDecoration(divider);

        // Created before updateUi because a live match makes updateUi post to it at once; swapping
        // the order would throw a NullPointerException.
        handler = new Handler();
        refreshRunnable = new ActionRunnable(this);
        updateUi();
    }

    @Override
    public void initData() {
        // Both inning headers are registered for clicks; onViewClicked tells them apart by
        // reference.
        setClickEvent(team1Layout);
        setClickEvent(team2Layout);
        swipeRefresh.setOnRefreshListener(new ScorecardRefreshListener(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onViewClicked(View v) {
        // Opening one panel always hides the other. Example: with team 1's panel open, tapping
        // team 2 hides team 1 and shows team 2; tapping team 2 again hides it, leaving both
        // closed.
        if (v == team1Layout) {
            team1DetailsLayout.setVisibility(team1DetailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            team2DetailsLayout.setVisibility(View.GONE);
            team1Expanded = !team1Expanded;
        } else if (v == team2Layout) {
            team2DetailsLayout.setVisibility(team2DetailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            team1DetailsLayout.setVisibility(View.GONE);
            team2Expanded = !team2Expanded;
        } else {
            // Any other view ends here, so it does not scroll the page.
            return;
        }
        // After either header toggles, the NestedScrollView scrolls smoothly back to its top.
        scrollView.smoothScrollTo(0, 0);
    }

    public final void updateUi() {
        homeTeamName.setText(getMatchModel().getHomeTeam().getShortName());
        // An empty logo URL shows the bundled img_logo drawable; otherwise Picasso loads the URL
        // with no callback.
        if (getMatchModel().getHomeTeam().getLogoUrl().isEmpty()) {
            homeTeamLogo.setImageResource(R.drawable.img_logo);
        } else {
            Picasso.get().load(getMatchModel().getHomeTeam().getLogoUrl()).into(homeTeamLogo, null);
        }
        awayTeamName.setText(getMatchModel().getAwayTeam().getShortName());
        if (getMatchModel().getAwayTeam().getLogoUrl().isEmpty()) {
            awayTeamLogo.setImageResource(R.drawable.img_logo);
        } else {
            Picasso.get().load(getMatchModel().getAwayTeam().getLogoUrl()).into(awayTeamLogo, null);
        }
        matchStatus.setText(getMatchModel().getStatusNote());

        // Only the first two innings are shown. A missing one is replaced by a new
        // EntityInningModel, so bindInnings still runs and overwrites the text and adapters left
        // by the previous refresh.
        EntityInningModel inningModel1 = (getScoreboardModel().getInnings().size() > 0) ? getScoreboardModel().getInnings().get(0) : new EntityInningModel();
        EntityInningModel inningModel2 = (getScoreboardModel().getInnings().size() > 1) ? getScoreboardModel().getInnings().get(1) : new EntityInningModel();
        bindInnings(inningModel1, true);

        bindInnings(inningModel2, false);

        // A header is shown only when its inning id is above 0. Example: with one inning in the
        // scoreboard, team2Layout's visibility depends on the default id of the placeholder model.
        team1Layout.setVisibility(inningModel1.getInningId() > 0 ? View.VISIBLE : View.GONE);
        team2Layout.setVisibility(inningModel2.getInningId() > 0 ? View.VISIBLE : View.GONE);

        // Post a delayed task to update the screen UI after a specific intervals.
        if (getMatchModel().isLive()) {
            // Each updateUi call posts exactly one run, 4000 ms later, and only while the match is
            // live.
            // A refresh redraws too, so its earlier pending run is dropped: one chain only.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 4000L);
        }
    }

    public final EntityScoreboardModel getScoreboardModel() {
        // Reads the activity's scoreboard field on each call; while it is null a fresh empty
        // EntityScoreboardModel is returned, so getInnings is always called on an object.
        return ((MatchDetailsActivity) context).scoreboard == null ? new EntityScoreboardModel() : ((MatchDetailsActivity) context).scoreboard;
    }

    public final EntityMatchModel getMatchModel() {
        // Casts context on every call, so hosting this fragment in any other activity throws
        // ClassCastException.
        return ((MatchDetailsActivity) context).getMatch();
    }

    /**
     * Fills one team's header and panel from an inning; team1 picks the set of views, true for the
     * first inning and false for the second.
     */
    public final void bindInnings(EntityInningModel inning, boolean team1) {
        // Builds a comma-separated name list. Example: players A, B and C give "A, B, C", and one
        // player gives just that name. An empty list leaves the string empty, which hides the
        // did-not-bat row below.
        String didNotBat = "";
        for (EntityPlayerScoreModel player : inning.getDidNotBat()) {
            if (didNotBat.isEmpty()) {
                didNotBat = player.getName();
            } else {
                didNotBat = didNotBat + ", " + player.getName();
            }
        }
        // Adapter view types: 1 = batsmen, 2 = bowlers, 3 = fall of wickets.
        if (team1) {
            team1Name.setText(inning.getShortName());
            // Example: runs 150, wickets 4 and overs 18.2 give "150-4  (18.2) ", with two spaces
            // before the bracket and one after it.
            team1Score.setText(inning.getEquationModel().getRuns() + "-" + inning.getEquationModel().getWickets() +
                    "  (" + inning.getEquationModel().getOvers() + ") ");
            // A new adapter is set on each call, so every refresh rebuilds the three lists from
            // the inning's current data.
            team1BatsmanList.setAdapter(new ScorecardListAdapter(context, inning.getBatsmenList(), 1));
            team1DidNotBatLayout.setVisibility(didNotBat.isEmpty() ? View.GONE : View.VISIBLE);
            // The text is set even when the row is hidden, so an empty string clears the names
            // from the previous refresh.
            team1DidNotBatText.setText(didNotBat);
            team1BowlerList.setAdapter(new ScorecardListAdapter(context, inning.getBowlersList(), 2));
            team1FallOfWicketList.setAdapter(new ScorecardListAdapter(context, inning.getFallOfWicketList(), 3));
        } else {
            // Same binding as the team 1 branch, into team 2's views.
            team2Name.setText(inning.getShortName());
            team2Score.setText(inning.getEquationModel().getRuns() + "-" + inning.getEquationModel().getWickets() +
                    "  (" + inning.getEquationModel().getOvers() + ") ");
            team2BatsmanList.setAdapter(new ScorecardListAdapter(context, inning.getBatsmenList(), 1));
            team2DidNotBatLayout.setVisibility(didNotBat.isEmpty() ? View.GONE : View.VISIBLE);
            team2DidNotBatText.setText(didNotBat);
            team2BowlerList.setAdapter(new ScorecardListAdapter(context, inning.getBowlersList(), 2));
            team2FallOfWicketList.setAdapter(new ScorecardListAdapter(context, inning.getFallOfWicketList(), 3));
        }
    }
}
