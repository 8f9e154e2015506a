package fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseFragment;

import com.melnofen.dream.app.Models.RestApi.MatchPredictionModel;
import com.melnofen.dream.app.R;

/**
 * Team tab of a prediction: the match title and the predicted team, given as HTML; "NA" shows the
 * no-data layout.
 */
public class PredictionDetailsTeamFragment extends BaseFragment {

    public MatchPredictionModel predictionModel;

    public TextView matchTitleView;
    public TextView teamTextView;
    public LinearLayout noDataLayout;
    public LinearLayout dataLayout;

    /**
     * The system re-creates a restored fragment through this constructor; the activity then shows
     * its own fragments in its place.
     */
    public PredictionDetailsTeamFragment() {
        this(null);
    }

    public PredictionDetailsTeamFragment(MatchPredictionModel predictionModel) {
        this.predictionModel = predictionModel != null ? predictionModel : new MatchPredictionModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prediction_details_team;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        matchTitleView = view.findViewById(R.id.PredictionDetailsTeam_tvMatchTitle);
        teamTextView = view.findViewById(R.id.PredictionDetailsTeam_tvTeamText);
        noDataLayout = view.findViewById(R.id.PredictionDetailsTeam_llNoDataFound);
        dataLayout = view.findViewById(R.id.PredictionDetailsTeam_llDataFoundLayout);

        matchTitleView.setText(predictionModel.getMatchTitle());
        teamTextView.setText(Html.fromHtml(predictionModel.getTeamText(), Html.FROM_HTML_MODE_LEGACY));

        if (teamTextView.getText().toString().equalsIgnoreCase("NA")) {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewClicked(View v) {
    }
}
