/*
 * Handles the category response for a DashboardPredictionsFragment. On success it marks the first
 * category selected, puts the categories in the owner's category list and loads matches for that
 * first category. An empty result shows the no-data layout instead. Errors hide the activity
 * progress and show the message, while retries hide it and pass the activity to the preference
 * manager's failure handling.
 */
package app.dashboard;

import android.view.View;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;

import java.util.ArrayList;

import app.callback.DashboardCallback;
import app.feed.MatchTypeAdapter;
import app.ui.actions.CategoryClickListener;

public class CategoryCallback implements DashboardCallback {
    public final DashboardPredictionsFragment owner;

    public CategoryCallback(DashboardPredictionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        ((DashboardActivity) owner.context).hideProgress();
        owner.showMessage(message, allowRetry);
    }

    @Override
    public void onSuccess(Object pObject) {
        // Unlike onError and onRetry, this method does not hide the activity progress itself.
        // A non-list value throws on the cast.
        ArrayList<CategoryMasterModel> list = (ArrayList<CategoryMasterModel>) pObject;
        if (list.size() > 0) {
            // Setting the flag on index 0 keeps the selected category in step with the matches
            // loaded for that same entry below.
            list.get(0).setSelected(true);
            MatchTypeAdapter adapter = new MatchTypeAdapter(owner.context, list, new CategoryClickListener() {
                @Override
                public void onItemClick(CategoryMasterModel object) {
                    // Each tap reloads matches by the tapped category's English display name, the
                    // same key used for the first load.
                    DashboardPredictionsFragment.loadMatches(owner, object.getCatDisplayNameEn());
                }
            });
            owner.matchTypeList.setAdapter(adapter);
            DashboardPredictionsFragment.loadMatches(owner, list.get(0).getCatDisplayNameEn());
        } else {
            // With no categories, only the matches list and the no-data layout change; the
            // category list keeps whatever adapter it had.
            owner.matchesList.setVisibility(View.GONE);
            owner.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetry() {
        ((DashboardActivity) owner.context).hideProgress();
        ApplicationClass.getPreferenceManager().handleRequestFailure(owner.activity);
    }
}
