/*
 * Handles one FAQ request, and every callback hides the progress first. Success flattens the map's
 * lists into one list for FaqAdapter and picks the data or no-data layout. An error shows its
 * message with the retry flag.
 */
package callbacks;

import android.view.View;

import com.melnofen.dream.app.Activity.UserModule.FAQActivity;

import app.callback.DashboardCallback;
import app.feed.FaqAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the FAQs of FAQActivity: the lists of every key go into one accordion list.
 */
public class FAQLoadCallback implements DashboardCallback<HashMap<String, ArrayList<Object>>> {

    public final FAQActivity activity;

    public FAQLoadCallback(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, ArrayList<Object>> data) {
        activity.hideProgress();
        ArrayList<Object> items = new ArrayList<>();
        // HashMap iteration order is unspecified, so groups may appear in any order. For example,
        // {a:[q1,q2], b:[q3]} can give q1,q2,q3 or q3,q1,q2.
        for (ArrayList<Object> list : data.values()) {
            items.addAll(list);
        }
        // No keys, or only empty lists, shows the no-data layout, and the adapter is not replaced
        // in that case.
        if (items.size() > 0) {
            activity.faqList.setAdapter(new FaqAdapter(activity.context, items));
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.dataLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        activity.hideProgress();
        activity.showMessage(message, allowRetry);
    }

    @Override
    public void onRetry() {
        // Retry only hides the progress; no new request starts here.
        activity.hideProgress();
    }
}
