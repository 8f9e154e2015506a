/*
 * Shows a match header and its commentary entries, all read from the hosting MatchDetailsActivity,
 * which the context must be. bindViews looks up the views, rounds both logos, sets up a vertical
 * list, creates the handler and the live task, then calls updateView once. updateView redraws
 * names, logos and scores and builds a new adapter over a reversed copy of the commentaries. While
 * the match is live, it reschedules the task for 4 seconds later. A pull to refresh goes through
 * CommentaryRefreshListener, which fetches via the activity and calls updateView again only while
 * the fragment is still added, and onDestroyView drops any pending run.
 */
package app.matchdetails.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.CommentaryAdapter;
import app.ui.BaseFragment;
import app.ui.DimensionUtils;
import app.ui.actions.ActionRunnable;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityCommentaryModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;

public class CommentaryFragment extends BaseFragment
	{
	
		/**
		 * Read by CommentaryRefreshListener, which stops this spinner before each fetch.
		 */
		public SwipeRefreshLayout swipeRefresh;
		public ShapeableImageView homeTeamLogo, awayTeamLogo;
		public TextView homeTeamShortName, awayTeamShortName, homeTeamScore, awayTeamScore;
		public RecyclerView commentaryList;
		/**
		 * Both the handler and the task are created in bindViews, so the removeCallbacks in
		 * onDestroyView depends on bindViews having run first.
		 */
		public Handler handler;
		public Runnable liveUpdateTask;
	
		
		
		@Override
		public int getLayoutId() {
			return R.layout.fragment_match_details_commentary;
		}
		
		// stops the pending live update
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			handler.removeCallbacks(liveUpdateTask);
		}
		
		@Override
		public void bindViews(View view, Bundle savedInstanceState) {
			LinearLayout dataLayout = view.findViewById(R.id.MatchDetailCommentary_llDataLayout);
			LinearLayout noDataLayout = view.findViewById(R.id.MatchDetailCommentary_llNoDataLayout);
			swipeRefresh = view.findViewById(R.id.MatchDetailCommentary_swipeRefreshView);
			
			homeTeamShortName = view.findViewById(R.id.MatchDetailCommentary_tvHomeTeam);
			homeTeamScore = view.findViewById(R.id.MatchDetailCommentary_tvHomeTeamScore);
			homeTeamLogo = view.findViewById(R.id.MatchDetailCommentary_ivHomeTeam);
			// A builder seeded from the current shape keeps its other settings and only sets all
			// four corners to a rounded 7 dp radius, converted to pixels for this context.
			ShapeAppearanceModel homeTeamLogoShape = homeTeamLogo.getShapeAppearanceModel();
			ShapeAppearanceModel.Builder builder2 = new ShapeAppearanceModel.Builder(homeTeamLogoShape);
			builder2.setAllCorners(CornerFamily.ROUNDED, DimensionUtils.getInstance().dpToPx(7f, context));
			homeTeamLogo.setShapeAppearanceModel(builder2.build());
	
			awayTeamShortName = view.findViewById(R.id.MatchDetailCommentary_tvAwayTeam);
			awayTeamScore = view.findViewById(R.id.MatchDetailCommentary_tvAwayTeamScore);
			awayTeamLogo = view.findViewById(R.id.MatchDetailCommentary_ivAwayTeam);
			ShapeAppearanceModel awayTeamLogoShape = awayTeamLogo.getShapeAppearanceModel();
			ShapeAppearanceModel.Builder builder3 = new ShapeAppearanceModel.Builder(awayTeamLogoShape);
			builder3.setAllCorners(CornerFamily.ROUNDED, DimensionUtils.getInstance().dpToPx(7f, context));
			awayTeamLogo.setShapeAppearanceModel(builder3.build());
			
			
			commentaryList = view.findViewById(R.id.MatchDetailCommentary_rvCommentaryList);
			// Fixed size tells the RecyclerView that its own bounds do not change with the
			// adapter's contents.
			commentaryList.setHasFixedSize(true);
			commentaryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

			handler = new Handler();
			liveUpdateTask = new ActionRunnable(this);
			updateView();
		}
		
		public final void updateView() {
			homeTeamShortName.setText(getMatch().getHomeTeam().getShortName());
			// Only one score can be bolded per call: the away score is checked for an asterisk
			// only when the home score has none.
			if (getMatch().getHomeTeam().getScoresFull().contains("*")) {
				homeTeamScore.setTypeface(homeTeamScore.getTypeface(), Typeface.BOLD);
			 	} else if(getMatch().getAwayTeam().getScoresFull().contains("*"))
						{
							awayTeamScore.setTypeface(awayTeamScore.getTypeface(), Typeface.BOLD);
						}

			// An empty URL shows the bundled logo directly; otherwise Picasso loads the URL and
			// shows the same logo if the load fails.
			if (getMatch().getHomeTeam().getLogoUrl().isEmpty()){
				homeTeamLogo.setImageResource(R.drawable.img_logo);
					} else {
						RequestCreator homeRequest = Picasso
								.get()
								.load(getMatch().getHomeTeam().getLogoUrl());
						// fallback logo for the request
						homeRequest.error(R.drawable.img_logo);
						homeRequest.into(homeTeamLogo, null);
					}
			
			awayTeamShortName.setText(getMatch().getAwayTeam().getShortName());
			if (getMatch().getAwayTeam().getLogoUrl().isEmpty()){
				awayTeamLogo.setImageResource(R.drawable.img_logo);
				} else {
						RequestCreator awayRequest = Picasso
							.get()
							.load(getMatch().getAwayTeam().getLogoUrl());
						// fallback logo for the request
						awayRequest.error(R.drawable.img_logo);
						awayRequest.into(awayTeamLogo, null);
					}
			
			// The score text is set only when the full score is non-empty; otherwise the view
			// keeps what it showed. Example: scores "145/3" with overs "18.2" gives "145/3
			// (18.2)", empty overs gives "145/3 (0)", and empty scores gives "0/0" with no overs.
			if (!getMatch().getHomeTeam().getScoresFull().isEmpty()) {
				homeTeamScore.setText(getMatch().getHomeTeam().getScores().isEmpty() ? "0/0" : getMatch().getHomeTeam().getScores() + " (" + (getMatch().getHomeTeam().getOvers().isEmpty() ? "0" : getMatch().getHomeTeam().getOvers()) + ")");
			}
			
			// Same rule as the home score, written with the conditions negated.
			if (!getMatch().getAwayTeam().getScoresFull().isEmpty()) {
				awayTeamScore.setText(!getMatch().getAwayTeam().getScores().isEmpty() ? getMatch().getAwayTeam().getScores() + " (" + (!getMatch().getAwayTeam().getOvers().isEmpty() ? getMatch().getAwayTeam().getOvers() : "0") + ")" : "0/0");
			}
			
			ArrayList<EntityCommentaryModel> commentaries = new ArrayList<>();
			// A missing details object is replaced by a freshly built model so the copy never
			// reads from null; copying lets the reverse below leave the activity's list untouched.
			commentaries.addAll((((MatchDetailsActivity) context).matchDetails == null ?
					new EntityMatchDetailsModel() :
					(((MatchDetailsActivity) context).matchDetails)).getCommentaries());
			Collections.reverse(commentaries);
			// A new adapter is built on every redraw, with the same null fallback for the details
			// it receives.
			commentaryList.setAdapter(new CommentaryAdapter(context, commentaries,
					(((MatchDetailsActivity) context).matchDetails == null ?
							new EntityMatchDetailsModel() :
							(((MatchDetailsActivity) context).matchDetails))));

			if(getMatch().isLive()){
				// A refresh redraws too, so its earlier pending run is dropped: one chain only.
				handler.removeCallbacks(liveUpdateTask);
				// The task runs on this handler 4 × 1000 = 4000 ms after the redraw.
				handler.postDelayed(liveUpdateTask, 4 * 1000);
			}
		}

		@Override
		public void onViewClicked(View view) {
		}
	
		@Override
		public void initData() {
			swipeRefresh.setOnRefreshListener(new CommentaryRefreshListener(this));
		}
		
		public final EntityMatchModel getMatch() {
			// Casts on each call, so the fragment works only when hosted by MatchDetailsActivity;
			// any other context throws ClassCastException.
			return((MatchDetailsActivity) context).getMatch();
		}
	}
