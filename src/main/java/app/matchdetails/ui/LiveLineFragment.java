/*
 * Shows the live line of a cricket match: both teams' names, full scores and logos, the run rate,
 * required run rate and target, the two current batters' stats, the current bowler, and a
 * six-column grid of up to 24 commentary entries. All data is read on demand from the hosting
 * MatchDetailsActivity, with freshly built models used when its details or scoreboard are null.
 * updateView, called once from bindViews and again after each refresh by LiveLineRefreshListener,
 * redraws everything. While the match is live, it reschedules the live task for 4 seconds later.
 * Tapping an underlined batter or bowler name looks the player up in the scoreboard and opens
 * PlayerDetailsDialog.
 */
package app.matchdetails.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.BallAdapter;
import app.ui.BaseFragment;
import app.ui.PlayerIdUtils;
import app.ui.actions.ActionRunnable;
import app.ui2.PlayerDetailsDialog;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityCommentaryModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntityPlayerModel;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;
import com.melnofen.dream.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class LiveLineFragment extends BaseFragment
	{

		/**
		 * Only one of these two layouts is visible at a time; updateView chooses which from how
		 * many batsmen the details hold.
		 */
		public LinearLayout dataLayout, noDataLayout;
		/**
		 * Read by LiveLineRefreshListener, which stops this spinner before fetching.
		 */
		public SwipeRefreshLayout swipeRefresh;
		public ImageView homeTeamIcon, awayTeamIcon;
		public TextView homeTeamName, homeTeamScore, awayTeamName, awayTeamScore, runRate, requiredRunRate, target, batter1Name, batter1Runs, batter1BallsFaced, batter1Fours, batter1Sixes, batter1StrikeRate, batter2Name, batter2Runs, batter2BallsFaced, batter2Fours, batter2Sixes, batter2StrikeRate, bowlerName;
		public RecyclerView last24BallsList;
		public Handler handler;
		public Runnable liveUpdateTask;

		@Override
		public int getLayoutId() {
				return R.layout.fragment_match_details_live_line;
		 }

		// stops the pending live update
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			handler.removeCallbacks(liveUpdateTask);
		}
		
		@Override
		public void bindViews(View view, Bundle savedInstanceState) {
			swipeRefresh = view.findViewById(R.id.MatchDetailsCricLive_swipeRefreshView);
			dataLayout = view.findViewById(R.id.MatchDetailsCricLive_llDataLayout);
			noDataLayout = view.findViewById(R.id.MatchDetailsCricLive_llNoDataFound);

			homeTeamIcon = view.findViewById(R.id.MatchDetailsCricLive_ivHomeTeamNameIcon);
			homeTeamName = view.findViewById(R.id.MatchDetailsCricLive_tvHomeTeamName);
			homeTeamScore = view.findViewById(R.id.MatchDetailsCricLive_tvHomeTeamScore);
			awayTeamIcon = view.findViewById(R.id.MatchDetailsCricLive_ivAwayTeamNameIcon);
			awayTeamName = view.findViewById(R.id.MatchDetailsCricLive_tvAwayTeamName);
			awayTeamScore = view.findViewById(R.id.MatchDetailsCricLive_tvAwayTeamScore);
			runRate = view.findViewById(R.id.MatchDetailsCricLive_tvRunRate);
			requiredRunRate = view.findViewById(R.id.MatchDetailsCricLive_tvRequiredRunRate);
			target = view.findViewById(R.id.MatchDetailsCricLive_tvTarget);
			batter1Name = view.findViewById(R.id.MatchDetailsCricLive_tvBatter1);
			// Underlining marks the three names that initData registers for clicks and that
			// onViewClicked handles.
			batter1Name.setPaintFlags(batter1Name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			batter1Runs = view.findViewById(R.id.MatchDetailsCricLive_tvBatter1Runs);
			batter1BallsFaced = view.findViewById(R.id.MatchDetailsCricLive_tvBatter1BallFaced);
			batter1Fours = view.findViewById(R.id.MatchDetailsCricLive_tvBatter1Fours);
			batter1Sixes = view.findViewById(R.id.MatchDetailsCricLive_tvBatter1Six);
			batter1StrikeRate = view.findViewById(R.id.MatchDetailsCricLive_tvBatter1StrikeRate);
			batter2Name = view.findViewById(R.id.MatchDetailsCricLive_tvBatter2);
			batter2Name.setPaintFlags(batter2Name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			batter2Runs = view.findViewById(R.id.MatchDetailsCricLive_tvBatter2Runs);
			batter2BallsFaced = view.findViewById(R.id.MatchDetailsCricLive_tvBatter2BallFaced);
			batter2Fours = view.findViewById(R.id.MatchDetailsCricLive_tvBatter2Fours);
			batter2Sixes = view.findViewById(R.id.MatchDetailsCricLive_tvBatter2Six);
			batter2StrikeRate = view.findViewById(R.id.MatchDetailsCricLive_tvBatter2StrikeRate);
			bowlerName = view.findViewById(R.id.MatchDetailsCricLive_tvBowler);
			bowlerName.setPaintFlags(bowlerName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

			last24BallsList = view.findViewById(R.id.MatchDetailsCricLive_rvLast24Balls);
			last24BallsList.setHasFixedSize(true);
			// Six columns, so 24 entries fill four rows.
			last24BallsList.setLayoutManager(new GridLayoutManager(context, 6));
			// A vertical divider orientation draws lines between the grid's rows.
			DividerItemDecoration divider = new DividerItemDecoration(context, RecyclerView.VERTICAL);
			divider.setDrawable(context.getDrawable(R.drawable.divider2));
			last24BallsList.addItemDecoration(divider);
			
			// Both are created here, so the removeCallbacks in onDestroyView relies on bindViews
			// having run; the task is built from this fragment.
			handler = new Handler();
		 	liveUpdateTask = new ActionRunnable(this);
			updateView();
		}

		@SuppressLint("SetTextI18n")
		public final void updateView() {
			homeTeamName.setText(getMatch().getHomeTeam().getName());
			// Full score strings are shown unchanged.
			homeTeamScore.setText(getMatch().getHomeTeam().getScoresFull());
			
			// An empty URL shows the bundled logo; otherwise Picasso loads the URL into the icon.
			if (getMatch().getHomeTeam().getLogoUrl().isEmpty()){
				homeTeamIcon.setImageResource(R.drawable.img_logo);
				} else {
						Picasso
							.get()
							.load(getMatch().getHomeTeam().getLogoUrl())
							.into(homeTeamIcon, null);
					}
			
			awayTeamName.setText(getMatch().getAwayTeam().getName());
			awayTeamScore.setText(getMatch().getAwayTeam().getScoresFull());
			if (getMatch().getAwayTeam().getLogoUrl().isEmpty()){
					awayTeamIcon.setImageResource(R.drawable.img_logo);
				} else {
						Picasso
							.get()
							.load(getMatch().getAwayTeam().getLogoUrl())
							.into(awayTeamIcon, null);
					}
			
			// Run rate comes from the live inning's equation; required run rate and target come
			// from the live score.
			runRate.setText(getMatchDetails().getLiveInning().getEquationModel().getRunrate());
			// The value is turned into text by concatenation and shown as "-" when that text is
			// empty.
			requiredRunRate.setText(("" + getMatchDetails().getLiveScore().getRequiredRunRate()).isEmpty() ? "-" : "" + getMatchDetails().getLiveScore().getRequiredRunRate());
			// Only a positive target is shown: 162 shows "162", while 0 or a negative value shows
			// "-".
			target.setText(getMatchDetails().getLiveScore().getTarget() > 0 ? "" + getMatchDetails().getLiveScore().getTarget() : "-");
			
			// Both batter rows read indices 0 and 1, so at least two batsmen are required. With
			// zero or one, the no-data layout is shown and the batter, bowler and ball views are
			// left as they were.
			if (getMatchDetails().getBatsmenList().size() > 1) {
				dataLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				
				batter1Name.setText(getMatchDetails().getBatsmenList().get(0).getName());
				batter1Runs.setText("" + getMatchDetails().getBatsmenList().get(0).getRuns());
				batter1Fours.setText("" + getMatchDetails().getBatsmenList().get(0).getFours());
				batter1Sixes.setText("" + getMatchDetails().getBatsmenList().get(0).getSixes());
				batter1BallsFaced.setText("" + getMatchDetails().getBatsmenList().get(0).getBallsFaced());
				batter1StrikeRate.setText(getMatchDetails().getBatsmenList().get(0).getStrikeRate());
				
				batter2Name.setText(getMatchDetails().getBatsmenList().get(1).getName());
				batter2Runs.setText("" + getMatchDetails().getBatsmenList().get(1).getRuns());
				batter2Fours.setText("" + getMatchDetails().getBatsmenList().get(1).getFours());
				batter2Sixes.setText("" + getMatchDetails().getBatsmenList().get(1).getSixes());
				batter2BallsFaced.setText("" + getMatchDetails().getBatsmenList().get(1).getBallsFaced());
				batter2StrikeRate.setText(getMatchDetails().getBatsmenList().get(1).getStrikeRate());
				
				// Before the first over is bowled the bowler list may still be empty.
				bowlerName.setText(getMatchDetails().getBowlerList().size() > 0 ? getMatchDetails().getBowlerList().get(0).getName() : "-");
				
				// The commentaries are copied before reversing so the activity's list keeps its
				// order. The loop skips entries whose event is "overend", ignoring case, and keeps
				// the first 24 of the rest. For example, 30 entries with 4 over ends yield 24 of
				// the 26 balls, taken from the front of the reversed order.
				ArrayList<EntityCommentaryModel> last24BallsArrayList = new ArrayList<>(getMatchDetails().getCommentaries());
				Collections.reverse(last24BallsArrayList);
				ArrayList<EntityCommentaryModel> last24balls = new ArrayList<>();
				int ballCount = 0;
				for (EntityCommentaryModel balls : last24BallsArrayList) {
					if (!balls.getEvent().equalsIgnoreCase("overend")) {
						if (ballCount < 24) {
							last24balls.add(balls);
							ballCount++;
						}
					}
				}
				last24BallsList.setAdapter(new BallAdapter(context, last24balls));
				
				} else {
						
						dataLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
			}
			
			// After 4 × 1000 = 4000 ms the live task runs on this handler.
			if(getMatch().isLive()){
				// A refresh redraws too, so its earlier pending run is dropped: one chain only.
				handler.removeCallbacks(liveUpdateTask);
				handler.postDelayed(liveUpdateTask, 4 * 1000);
			}
		}

		@Override
		public void onViewClicked(View view) {
			EntityPlayerModel player;
			// Stays null unless one of the three name branches assigns it; each such branch also
			// assigns player, and an unmatched view returns before the dialog call.
			Activity activity = null;
			
			if (view == batter1Name) {
				// Each branch checks the list size before indexing: batter 1 needs one batsman,
				// batter 2 needs two, and the bowler needs one. Otherwise a no-result message is
				// shown and nothing opens.
				if (getMatchDetails().getBatsmenList().size() > 0) {
					activity = this.activity;
					// The id string is parsed by PlayerIdUtils.parseInt and looked up in the
					// scoreboard, which falls back to a fresh model when the activity has none.
					player = getScoreboard().getPlayerById(
							PlayerIdUtils.parseInt(
									getMatchDetails().getBatsmenList().get(0).getBatsmanId()));
						} else {
								showMessage(context.getResources().getString(R.string.no_result_found));
								return;
							}
			} else if (view == batter2Name) {
					if (getMatchDetails().getBatsmenList().size() > 1) {
						activity = this.activity;
						player = getScoreboard().getPlayerById(
								PlayerIdUtils.parseInt(
										getMatchDetails().getBatsmenList().get(1).getBatsmanId()));
								} else {
										showMessage(context.getResources().getString(R.string.no_result_found));
										return;
									}
					} else if (view == bowlerName) {
							if (getMatchDetails().getBowlerList().size() > 0) {
							activity = this.activity;
							player = getScoreboard()
										.getPlayerById(
												PlayerIdUtils.parseInt(
														getMatchDetails().getBowlerList().get(0).getBowlerId()));
							} else {
								showMessage(context.getResources().getString(R.string.no_result_found));
								return;
							}
						} else return;
			
			// Reached only from a matched branch whose list entry was present.
			PlayerDetailsDialog.showPlayerDetails(activity, player);
		}

		@Override
		public void initData() {
			// Only these three views are passed to setClickEvent, matching the three views
			// onViewClicked handles.
			setClickEvent(batter1Name);
			setClickEvent(batter2Name);
			setClickEvent(bowlerName);
			swipeRefresh.setOnRefreshListener(
					new LiveLineRefreshListener(this));
		}
		
		public final EntityMatchModel getMatch() {
			return ((MatchDetailsActivity) context).getMatch();
		}
		
		/**
		 * Each call made while details are null builds a new model, so the many calls in
		 * updateView each get a separate instance rather than a null.
		 */
		public final EntityMatchDetailsModel getMatchDetails() {
			return ((MatchDetailsActivity) context).matchDetails == null ?
					new EntityMatchDetailsModel() :
					((MatchDetailsActivity) context).matchDetails;
		}
		
		/**
		 * Same null fallback, for the scoreboard that onViewClicked searches by player id.
		 */
		public final EntityScoreboardModel getScoreboard() {
			return ((MatchDetailsActivity) context).scoreboard == null ?
					new EntityScoreboardModel() :
					((MatchDetailsActivity) context).scoreboard;
		}
	
	}
