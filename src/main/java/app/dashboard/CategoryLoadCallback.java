/*
 * Receives the category list for the news fragment. When the list is non-empty it marks the first
 * category selected, installs the adapter and loads news for that category. An empty list hides
 * the list view and shows the no-data layout instead, and errors and retries first hide the
 * dashboard progress.
 */
package app.dashboard;

import android.view.View;

import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;

import app.ui.actions.CategoryClickListener;
import app.feed.MatchTypeAdapter;
import app.callback.DashboardCallback;

import java.util.ArrayList;

public class CategoryLoadCallback implements DashboardCallback {

    public final DashboardNewsFragment owner;

    public CategoryLoadCallback(DashboardNewsFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        ((DashboardActivity) owner.context).hideProgress();
        // allowRetry is passed through unchanged, so the fragment decides whether to offer a
        // retry.
        owner.showMessage(message, allowRetry);
    }

    @Override
    public void onSuccess(Object response) {
        ArrayList<CategoryMasterModel> categories = (ArrayList<CategoryMasterModel>) response;
        // On an empty list no news request is made at all.
        if (categories.size() > 0) {
            categories.get(0).setSelected(true);
            owner.categoryView.setAdapter(new MatchTypeAdapter(owner.context, categories, new CategoryClickListener(owner)));
            // The first category's English display name is passed as the key for the news load.
            owner.loadNews(categories.get(0).getCatDisplayNameEn());
        } else {
            owner.listView.setVisibility(View.GONE);
            owner.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetry() {
        ((DashboardActivity) owner.context).hideProgress();
        // A retry ends by handing the fragment's activity to the preference manager's
        // request-failure handler instead of requesting again.
        ApplicationClass.getPreferenceManager().handleRequestFailure(owner.activity);
    }
}
