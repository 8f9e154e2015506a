/*
 * Handles the token refresh response. When the body has a data model, it saves the token under
 * Token in preferences, writing an empty string for a null token, and then passes the data model
 * to onSuccess. An unsuccessful status, a missing body, a missing data model or a transport
 * failure each give a non-retryable error.
 */
package app.content;

import app.callback.DashboardCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.AppPreferences;
import com.melnofen.dream.app.Models.EntitySports.EntityTokenRequestModel;

/**
 * Persists the refreshed token and then passes the data model on. In refreshToken the callback
 * here is TokenRetryCallback, built with the retry listener.
 */
public class TokenCallback implements Callback<EntityTokenRequestModel> {
    private final DashboardCallback callback;

    public TokenCallback(MatchRepository repository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<EntityTokenRequestModel> call, Response<EntityTokenRequestModel> response) {
        // Every failure path here reports retry false.
        if (!response.isSuccessful() || response.body() == null || response.body().getDataModel() == null) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
            return;
        }
        String token = response.body().getDataModel().getToken();
        // Saving before onSuccess means the new value is already in preferences when the callback
        // runs.
        AppPreferences.store.putString("Token", token == null ? "" : token);
        callback.onSuccess(response.body().getDataModel());
    }

    @Override
    public void onFailure(Call<EntityTokenRequestModel> call, Throwable t) {
        // A transport failure is reported the same way as a bad response.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }
}
