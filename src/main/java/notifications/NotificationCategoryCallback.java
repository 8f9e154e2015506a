/*
 * Handles the category response for the notifications screen. A non-empty list marks the first
 * category selected, fills the strip and requests that category's notifications. The progress
 * indicator stays up for that request. An empty list hides progress and shows the no-data layout
 * instead of the list.
 */
package notifications;

import android.view.View;

import com.melnofen.dream.app.Activity.UserModule.NotificationModule.NotificationListActivity;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;

import app.callback.DashboardCallback;
import app.feed.MatchTypeAdapter;
import app.ui.actions.CategoryClickListener;

import java.util.ArrayList;

/**
 * Fills the category strip of NotificationListActivity and loads the first category's notifications.
 */
public class NotificationCategoryCallback implements DashboardCallback<ArrayList<CategoryMasterModel>> {

    public final NotificationListActivity activity;

    public NotificationCategoryCallback(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<CategoryMasterModel> categories) {
        if (categories.size() > 0) {
            // The first category is flagged before the adapter is built, so the strip starts with
            // it selected.
            categories.get(0).setSelected(true);
            // The click listener wraps this callback, so taps in the strip reach the same
            // activity.
            activity.categoryListView.setAdapter(new MatchTypeAdapter(activity.context, categories, new CategoryClickListener(this)));
            // The first category's English display name is the key for the request. Progress is
            // left showing because that load is still running.
            activity.loadNotifications(categories.get(0).getCatDisplayNameEn());
        } else {
            activity.hideProgress();
            activity.listView.setVisibility(View.GONE);
            // With no categories, the no-data layout takes the list's place.
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        activity.hideProgress();
        // allowRetry is passed on, so the screen decides whether to offer a retry.
        activity.showMessage(message, allowRetry);
    }

    @Override
    public void onRetry() {
        activity.hideProgress();
    }
}
