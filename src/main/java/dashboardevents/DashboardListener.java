package dashboardevents;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Activity.UserModule.NotificationModule.NotificationListActivity;
import com.melnofen.dream.app.Activity.UserModule.StoryListActivity;
import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosListActivity;
import com.melnofen.dream.app.R;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Listener of the dashboard; kind (not kept) names the role: 0 a push opened, 1 a push arriving while the app is in
 * front, 2 the bottom navigation.
 */
public final class DashboardListener implements OneSignal.OSNotificationOpenedHandler,
        OneSignal.OSNotificationWillShowInForegroundHandler, BottomNavigationView.OnNavigationItemSelectedListener {

    public final DashboardActivity activity;

    public DashboardListener(DashboardActivity activity, int kind) {
        this.activity = activity;
    }

    // Kind 0: a push carries its click action like the notification list ("news", "videos" or "stories"); one that
    // names no screen opens the notification list.
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        JSONObject data = result.getNotification().getAdditionalData();
        String action = data == null ? "" : data.optString("click_action");
        if (action.equals("news")) {
            activity.selectTab(3);
        } else if (action.equals("videos")) {
            activity.startActivity(new Intent(activity, FeaturedVideosListActivity.class));
        } else if (action.equals("stories")) {
            activity.startActivity(new Intent(activity, StoryListActivity.class));
        } else {
            activity.startActivity(new Intent(activity, NotificationListActivity.class));
        }
    }

    // Kind 1: the push is shown as it came.
    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent event) {
        event.complete(event.getNotification());
    }

    // Kind 2: a tapped item goes through selectTab, which shows its tab; the selection that selectTab itself makes
    // finds its tab already selected.
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int position;
        int id = item.getItemId();
        if (id == R.id.BottomNavMenu_Prediction) {
            position = 1;
        } else if (id == R.id.BottomNavMenu_Match) {
            position = 2;
        } else if (id == R.id.BottomNavMenu_News) {
            position = 3;
        } else if (id == R.id.BottomNavMenu_More) {
            position = 4;
        } else {
            position = 0;
        }
        if (position != activity.selectedTab) {
            activity.selectTab(position);
        }
        return true;
    }
}
