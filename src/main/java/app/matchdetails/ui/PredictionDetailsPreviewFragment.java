package app.matchdetails.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseFragment;

import com.melnofen.dream.app.Models.RestApi.MatchPredictionModel;
import com.melnofen.dream.app.R;

/**
 * Fragment class for showing the match preview details in the app.
 */

public class PredictionDetailsPreviewFragment extends BaseFragment {

    // Fields.
    public MatchPredictionModel predictionModel;

    // UI Components.
    public TextView matchTitleView;
    public TextView previewTextView;
    public LinearLayout noDataLayout;
    public LinearLayout dataLayout;

    /**
     * The system re-creates a restored fragment through this constructor; the activity then shows
     * its own fragments in its place.
     */
    public PredictionDetailsPreviewFragment() {
        this(null);
    }

    public PredictionDetailsPreviewFragment(MatchPredictionModel predictionModel) {
        // A null model is replaced by an empty one, so the getters in bindViews always run on
        // an object.
        this.predictionModel = predictionModel != null ? predictionModel : new MatchPredictionModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prediction_details_preview;
    }

    @Override
    public void bindViews(View view, Bundle savedInstanceState) {
        matchTitleView = view.findViewById(R.id.PredictionDetailsPreview_tvMatchTitle);
        previewTextView = view.findViewById(R.id.PredictionDetailsPreview_tvMatchPreviewText);
        noDataLayout = view.findViewById(R.id.PredictionDetailsPreview_llNoDataFound);
        dataLayout = view.findViewById(R.id.PredictionDetailsPreview_llDataFoundLayout);

        matchTitleView.setText(predictionModel.getMatchTitle());
        // FROM_HTML_MODE_LEGACY renders the preview as HTML, so tags are not shown as text.
        previewTextView.setText(Html.fromHtml(predictionModel.getPreviewText(), Html.FROM_HTML_MODE_LEGACY));

        //no data layout
        if (previewTextView.getText().toString().equalsIgnoreCase("NA")) {
            previewTextView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment has no clickable views, so it registers no listeners.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onViewClicked(View v) {

    }
}
