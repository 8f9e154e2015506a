/*
 * Handles the tips list response from ApiClient. It stores the entries as JSON under TipsList,
 * together with a formatted TipsUpdatedOn timestamp taken from the config. The map is then
 * forwarded only through a DelayedCallbackRunnable posted to the current thread's Looper. Empty
 * responses give an empty map, and failures ask the callback to retry.
 */
package app.content;

import android.os.Handler;

import app.callback.DashboardCallback;
import app.network.ApiClient;
import app.prefs.AppPreferences;
import app.ui.DateFormatter;
import com.google.gson.Gson;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.RestApi.HashModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TipsListCallback implements ApiClient.ResponseListener {
    private final DashboardCallback callback;

    public TipsListCallback(ContentRepository contentRepository, DashboardCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess is not called directly here; the map is handed on only through the posted
     * DelayedCallbackRunnable.
     */
    @Override
    public void onSuccess(int tag, Object data) {
        // Expects a HashMap with String keys and ArrayList values; other types fail with
        // ClassCastException.
        HashMap constraintMap = (HashMap) data;
        ArrayList<HashModel> serviceResult = new ArrayList<>();
        for (String key : (Set<String>) constraintMap.keySet()) {
            serviceResult.add(new HashModel(key, (ArrayList) constraintMap.get(key)));
        }
        AppPreferences preferenceManager = ApplicationClass.getPreferenceManager();
        AppPreferences.store.putString("TipsList", new Gson().toJson(serviceResult));
        // The timestamp comes from the config's tips date, not from the time of this response.
        AppPreferences.store.putString("TipsUpdatedOn", DateFormatter.format(preferenceManager.getConfig().getTipsUpdatedOn(), "yyyy-MM-dd'T'HH:mm:ss"));
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The zero delay still defers delivery until this method has returned.
        new Handler().postDelayed(new DelayedCallbackRunnable(callback, constraintMap, 7), 0);
    }

    @Override
    public void onEmpty(int tag) {
        // Empty responses write nothing, so an earlier stored TipsList remains.
        callback.onSuccess(new HashMap<>());
    }

    @Override
    public void onFailure(int tag) {
        callback.onRetry();
    }
}
