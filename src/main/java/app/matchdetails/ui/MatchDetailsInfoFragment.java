/*
 * Shows the match info tab of MatchDetailsActivity: team names and logos, series, match name,
 * start time, venue and toss, plus two buttons that open TeamDetailsActivity. bindViews finds the
 * views, rounds both logos and calls updateUi. updateUi reads the match and squad from the host
 * activity on every call, so that activity must be the fragment's context. While the match is
 * live, each updateUi call posts refreshRunnable on the handler, and initData wires up a swipe
 * refresh. The player lists held in fields are what the team buttons pass on.
 */
package app.matchdetails.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BaseFragment;
import app.ui.DimensionUtils;
import app.ui.actions.ActionRunnable;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Activity.UserModule.MatchDetails.TeamDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntityPlayerModel;
import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;
import com.melnofen.dream.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * {@link BaseFragment} class for showing the match info in the app.
 * <p>
 * Uses the matchModel data received from the {@link MatchDetailsActivity}.
 */

public class MatchDetailsInfoFragment extends BaseFragment {

    // Fields.
    public ArrayList<EntityPlayerModel> homeTeamPlayers = new ArrayList<>();
    public ArrayList<EntityPlayerModel> awayTeamPlayers = new ArrayList<>();
    /**
     * Created in bindViews; onDestroyView removes its pending refreshRunnable posts.
     */
    public Handler handler;
    public Runnable refreshRunnable;

    // UI Components.
    public SwipeRefreshLayout swipeRefresh;
    public TextView homeTeamName;
    public ShapeableImageView homeTeamLogo;
    public TextView awayTeamName;
    public ShapeableImageView awayTeamLogo;
    public TextView seriesName;
    public TextView matchName;
    public TextView dateTime;
    public TextView venue;
    public TextView toss;
    public RelativeLayout homeTeamButton;
    public RelativeLayout awayTeamButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_details_info;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        swipeRefresh = view.findViewById(R.id.MatchDetailsInfo_swipeRefreshView);
        homeTeamName = view.findViewById(R.id.MatchDetailsInfo_tvHomeTeam);
        this.homeTeamLogo = view.findViewById(R.id.MatchDetailsInfo_ivHomeTeam);
        // The builder starts from the view's current shape model, so only the corners change: all
        // four are rounded with a 7 dp radius converted to pixels for this context.
        ShapeAppearanceModel.Builder homeLogoShape = new ShapeAppearanceModel.Builder(homeTeamLogo.getShapeAppearanceModel());
        homeLogoShape.setAllCorners(CornerFamily.ROUNDED, DimensionUtils.getInstance().dpToPx(7.0F, context));
        this.homeTeamLogo.setShapeAppearanceModel(homeLogoShape.build());
        awayTeamName = view.findViewById(R.id.MatchDetailsInfo_tvAwayTeam);
        this.awayTeamLogo = view.findViewById(R.id.MatchDetailsInfo_ivAwayTeam);
        // Same 7 dp corner rounding as the home logo, built from this view's own shape model.
        ShapeAppearanceModel.Builder awayLogoShape = new ShapeAppearanceModel.Builder(awayTeamLogo.getShapeAppearanceModel());
        awayLogoShape.setAllCorners(CornerFamily.ROUNDED, DimensionUtils.getInstance().dpToPx(7.0F, context));
        this.awayTeamLogo.setShapeAppearanceModel(awayLogoShape.build());
        seriesName = view.findViewById(R.id.MatchDetailsInfo_tvSeries);
        matchName = view.findViewById(R.id.MatchDetailsInfo_tvMatch);
        dateTime = view.findViewById(R.id.MatchDetailsInfo_tvDateTime);
        venue = view.findViewById(R.id.MatchDetailsInfo_tvVenue);
        toss = view.findViewById(R.id.MatchDetailsInfo_tvToss);
        homeTeamButton = view.findViewById(R.id.MatchDetailsInfo_rlBtnHomeTeam);
        TextView homeTeamToolTip = view.findViewById(R.id.MatchDetailsInfo_tvBtnHomeTeam);
        awayTeamButton = view.findViewById(R.id.MatchDetailsInfo_rlBtnAwayTeam);
        TextView awayTeamToolTip = view.findViewById(R.id.MatchDetailsInfo_tvBtnAwayTeam);

        // The handler must exist before updateUi below, because a live match makes updateUi post
        // to it straight away; swapping these steps would throw a NullPointerException.
        handler = new Handler();
        refreshRunnable = new ActionRunnable(this);
        updateUi();
    }

    @Override
    public void initData() {
        // Both buttons are registered for clicks, and onViewClicked tells them apart by reference.
        setClickEvent(homeTeamButton);
        setClickEvent(awayTeamButton);
        swipeRefresh.setOnRefreshListener(new InfoRefreshListener(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onViewClicked(View v) {
        // Both branches start TeamDetailsActivity with the same squad model and both player lists;
        // only selectedPosition differs, 0 for the home button and 1 for the away button.
        if (v == homeTeamButton) {
            context.startActivity(new Intent(context, TeamDetailsActivity.class)
                    .putExtra("playerListModel", getSquadModel())
                    .putExtra("homeTeamList", homeTeamPlayers)
                    .putExtra("awayTeamList", awayTeamPlayers)
                    .putExtra("selectedPosition", 0)
            );
        } else if (v == awayTeamButton) {
            context.startActivity(new Intent(context, TeamDetailsActivity.class)
                    .putExtra("playerListModel", getSquadModel())
                    .putExtra("homeTeamList", homeTeamPlayers)
                    .putExtra("awayTeamList", awayTeamPlayers)
                    .putExtra("selectedPosition", 1)
            );
        }
    }

    public final void updateUi() {
        // For an upcoming match the boolean overload of each squad list getter is used, otherwise
        // the no-argument one. When the activity has no squad yet, getSquadModel supplies an empty
        // model to read from.
        homeTeamPlayers = getMatchModel().isUpcoming() ? getSquadModel().getHomeTeamList(true) : getSquadModel().getHomeTeamList();
        awayTeamPlayers = getMatchModel().isUpcoming() ? getSquadModel().getAwayTeamList(true) : getSquadModel().getAwayTeamList();
        homeTeamName.setText(getMatchModel().getHomeTeam().getShortName());
        // A non-empty logo URL is loaded by Picasso with no callback; an empty one shows the
        // bundled img_logo drawable instead.
        if (getMatchModel().getHomeTeam().getLogoUrl().length() > 0) {
            Picasso.get().load(getMatchModel().getHomeTeam().getLogoUrl()).into(homeTeamLogo, null);
        } else {
            homeTeamLogo.setImageResource(R.drawable.img_logo);
        }
        awayTeamName.setText(getMatchModel().getAwayTeam().getShortName());
        if (getMatchModel().getAwayTeam().getLogoUrl().length() > 0) {
            Picasso.get().load(getMatchModel().getAwayTeam().getLogoUrl()).into(awayTeamLogo, null);
        } else {
            awayTeamLogo.setImageResource(R.drawable.img_logo);
        }
        // Example: competition name X and subtitle Y give the line "X, Y"; the venue line below
        // joins name and location the same way.
        seriesName.setText(getMatchModel().getCompetitionModel().getName() + ", " + getMatchModel().getSubtitle());
        matchName.setText(getMatchModel().getShortName());
        dateTime.setText(getMatchModel().getDateStart("hh:mm a, MMM dd, yyyy"));
        venue.setText(getMatchModel().getVenueModel().getName() + ", " + getMatchModel().getVenueModel().getLocation());
        toss.setText(getMatchModel().getToss().getText());

        // Post a delayed task to update the screen UI after a specific intervals.
        if (getMatchModel().isLive()) {
            // Each updateUi call posts exactly one run, 4000 ms later. Nothing is scheduled once
            // the match is no longer live.
            // A refresh redraws too, so its earlier pending run is dropped: one chain only.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 4000L);
        }
    }

    public final EntityMatchModel getMatchModel() {
        // Casts the fragment's context on every call, so hosting this fragment in any other
        // activity throws ClassCastException; the match is not cached here.
        return ((MatchDetailsActivity) context).getMatch();
    }

    public final EntitySquadModel getSquadModel() {
        // Reads the activity's squad field on each call and returns a new empty EntitySquadModel
        // while it is null, so callers never get null; anything written to that placeholder is not
        // kept.
        return ((MatchDetailsActivity) context).squad == null ? new EntitySquadModel() : ((MatchDetailsActivity) context).squad;
    }
}
