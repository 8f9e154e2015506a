/*
 * Handles the prediction list response from ApiClient. It converts the returned map into a list of
 * key and list HashModel entries, stores that list as JSON in preferences with an update
 * timestamp, then gives the map to the dashboard callback immediately and again through a posted
 * DelayedCallbackRunnable. An empty response reports an empty map, and a failure asks the callback
 * to retry.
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

public class PredictionListCallback implements ApiClient.ResponseListener {
    private final DashboardCallback callback;

    public PredictionListCallback(ContentRepository contentRepository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int tag, Object data) {
        // data must be a HashMap with String keys and ArrayList values; any other type throws
        // ClassCastException here or inside the loop.
        HashMap constraintMap = (HashMap) data;
        ArrayList<HashModel> serviceResult = new ArrayList<>();
        for (String key : (Set<String>) constraintMap.keySet()) {
            serviceResult.add(new HashModel(key, (ArrayList) constraintMap.get(key)));
        }
        AppPreferences preferenceManager = ApplicationClass.getPreferenceManager();
        AppPreferences.store.putString("PredictionList", new Gson().toJson(serviceResult));
        // The stored timestamp is the config's prediction date, formatted with the
        // yyyy-MM-dd'T'HH:mm:ss pattern, not the current time.
        AppPreferences.store.putString("PredictionUpdatedOn", DateFormatter.format(preferenceManager.getConfig().getPredictionUpdatedOn(), "yyyy-MM-dd'T'HH:mm:ss"));
        callback.onSuccess(constraintMap);
        // Zero delay still defers the runnable until the current Looper message finishes, so
        // onSuccess above runs first. new Handler() needs a Looper on this thread.
        new Handler().postDelayed(new DelayedCallbackRunnable(callback, constraintMap, 14), 0);
    }

    @Override
    public void onEmpty(int tag) {
        // Nothing is written to preferences, so a previously stored PredictionList is left as it
        // was.
        callback.onSuccess(new HashMap<>());
    }

    @Override
    public void onFailure(int tag) {
        // Failures carry no message; the callback only gets onRetry.
        callback.onRetry();
    }
}
