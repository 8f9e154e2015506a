/*
 * Fetches match lists, single matches, match details, team squads and scoreboards through a
 * Retrofit MatchApi and reports the results to UI callbacks. Each public request method enqueues
 * one asynchronous call, using a callback object that keeps the request arguments. When a response
 * carries HTTP 401, that callback calls refreshToken with a nested RetryCallback, whose onRetry
 * calls the same public method again with the saved arguments. Other failures go straight to the
 * UI callback. The Retrofit instance lives in a static field of ApplicationClass, guarded by a
 * lock on that class, so all instances share it.
 */
package app.content;

import android.content.Context;

import app.api.ApiEndpoints;
import app.callback.DashboardCallback;
import app.callbacks.MatchListResultCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import app.ui.DateFormatter;
import app.util.StringUtils;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchInfoModelRequestModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchRequestModel;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardRequestModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsRequestModel;
import com.melnofen.dream.app.Models.EntitySports.EntitySquadModel;
import com.melnofen.dream.app.Models.EntitySports.EntityTeamSquadRequestModel;
import com.melnofen.dream.app.Models.EntitySports.EntityTokenRequestModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MatchRepository {
    /**
     * Set once in the constructor from the shared Retrofit client; every request method
     * dereferences it, so it must stay non-null.
     */
    public MatchApi api;

    /**
     * The context argument is not used by the shown code; construction only obtains the MatchApi
     * service.
     */
    public MatchRepository(Context context) {
        MatchApi service;
        // The shared REST client is built lazily once and reused by every repository.
        synchronized (ApplicationClass.class) {
            if (ApplicationClass.restClient == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // All three timeouts use this unit, so the client waits 30 minutes to connect, 10
                // to read and 20 to write.
                TimeUnit unit = TimeUnit.MINUTES;
                clientBuilder.connectTimeout(30L, unit);
                clientBuilder.readTimeout(10L, unit);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                clientBuilder.addInterceptor(interceptor);
                clientBuilder.writeTimeout(20L, unit);
                OkHttpClient client = clientBuilder.build();
                Retrofit.Builder restBuilder = new Retrofit.Builder();
                restBuilder.baseUrl(ApiEndpoints.BASE_URL);
                GsonConverterFactory converterFactory = GsonConverterFactory.create();
                restBuilder.addConverterFactory(converterFactory);
                restBuilder.client(client);
                ApplicationClass.restClient = restBuilder.build();
            }
            // create runs inside the lock, so it always sees the restClient assigned just above or
            // by an earlier caller.
            service = ApplicationClass.restClient.create(MatchApi.class);
        }
        api = service;
    }

    public static void refreshToken(final MatchRepository repository, final RetryCallback retry) {
        TokenRetryCallback tokenListener = new TokenRetryCallback(repository, retry);
        // Requests a new token with the configured id and secret and the constant 1. The outcome
        // reaches retry only through TokenRetryCallback, whose code decides whether onRetry or
        // onError runs.
        Call<EntityTokenRequestModel> call = repository.api.requestToken(ApiEndpoints.TOKEN_ID, ApiEndpoints.TOKEN_SECRET, 1);
        // TokenCallback stores the new token and then hands the data model to TokenRetryCallback,
        // which holds the retry listener.
        call.enqueue(new TokenCallback(repository, tokenListener));
    }

    /**
     * Requests matches in a window from today to two days ahead, both dates formatted as
     * yyyy-MM-dd and passed with an underscore separator to StringUtils.join. The third argument
     * is the constant 100. The category and country flags are applied on the client side in
     * MatchesFilterCallback, not sent to the server.
     */
    public void getUpcomingMatches(final boolean category, final boolean country, final MatchListResultCallback callback) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so a window that starts on the last day of
        // a month ends in the next month.
        cal.add(Calendar.DAY_OF_MONTH, 2);
        String fromDate = DateFormatter.format(new Date(), "yyyy-MM-dd");
        String toDate = DateFormatter.format(cal.getTime(), "yyyy-MM-dd");

        api.getUpcomingMatches(
                StringUtils.join(fromDate, "_", toDate),
                ApplicationClass.getPreferenceManager().getApiKey(),
                100)
                .enqueue(new MatchesFilterCallback(this, category, country, callback));
    }

    /**
     * Keeps the original arguments so that a retry after a token refresh can call
     * getUpcomingMatches again with the same filters and the same result callback.
     */
    private static class MatchesFilterCallback implements Callback<EntityMatchRequestModel> {
        private final boolean category;
        private final boolean country;
        private final MatchListResultCallback callback;
        private final MatchRepository repository;

        public MatchesFilterCallback(MatchRepository repository, boolean category, boolean country, MatchListResultCallback callback) {
            this.repository = repository;
            this.category = category;
            this.country = country;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<EntityMatchRequestModel> call, Response<EntityMatchRequestModel> response) {
            // A failed response, a missing body and an empty list all land here. Only a 401 starts
            // a token refresh. Every other case, including a successful response with an empty
            // list, yields an empty list and a live count of 0, not an error.
            if (!response.isSuccessful() || response.body() == null || response.body().getMatchList().size() <= 0) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new MatchesFilterRetryListener(this));
                } else {
                    callback.onMatches(new ArrayList<>(), 0);
                }
                return;
            }
            // Matches are copied in server order into a new list, so the response body itself is
            // not changed.
            ArrayList<EntityMatchModel> filteredMatches = new ArrayList<>();
            int liveMatchCount = 0;
            for (int i = 0; i < response.body().getMatchList().size(); i++) {
                // Filter table: category false keeps live or upcoming matches, category true keeps
                // only live ones, and country true further requires isIPLMatch. Example: with
                // category false and country true, given a live IPL match, an upcoming non-IPL
                // match and a live non-IPL match, only the first is kept and the live count is 1.
                if ((!category) ?
                        (!country ?
                                (response.body().getMatchList().get(i).isLive() || response.body().getMatchList().get(i).isUpcoming()) :
                                (response.body().getMatchList().get(i).isIPLMatch() && (response.body().getMatchList().get(i).isLive() || response.body().getMatchList().get(i).isUpcoming()))
                        ) : (!country ?
                        (response.body().getMatchList().get(i).isLive()) :
                        (response.body().getMatchList().get(i).isLive() && response.body().getMatchList().get(i).isIPLMatch()))
                ) {
                    filteredMatches.add(response.body().getMatchList().get(i));
                    // Only kept matches are counted. With category true every kept match is live,
                    // so the count equals the list size.
                    if (response.body().getMatchList().get(i).isLive()) {
                        liveMatchCount++;
                    }
                }
            }
            callback.onMatches(filteredMatches, liveMatchCount);
        }

        @Override
        public void onFailure(Call<EntityMatchRequestModel> call, Throwable t) {
            // A transport failure gives a non-retryable error and no token refresh, because there
            // is no HTTP status to check.
            callback.showError("Seems like communication channels are slow.\nPlease try again in a while", false);
        }

        /**
         * onRetry reissues the whole request, including a freshly computed date window, so the
         * window moves forward if the day changed between the 401 and the retry.
         */
        private static class MatchesFilterRetryListener implements RetryCallback {
            private final MatchesFilterCallback parent;

            private MatchesFilterRetryListener(MatchesFilterCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                parent.repository.getUpcomingMatches(parent.category, parent.country, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.showError(message, retry);
            }
        }
    }

    /**
     * Fetches the matches of one series by id, with the constant 100 as the third argument. When
     * country is true, the result is reduced to isIPLMatch entries.
     */
    public void loadMatchesByType(final int seriesId, final boolean country, final MatchListResultCallback callback) {
        api.getSeriesMatches(
                seriesId,
                ApplicationClass.getPreferenceManager().getApiKey(),
                100)
                .enqueue(new IplMatchesCallback(this, country, callback, seriesId));
    }

    private static class IplMatchesCallback implements Callback<EntityMatchRequestModel> {
        private final boolean country;
        private final MatchListResultCallback callback;
        private final MatchRepository repository;
        private final int seriesId;

        public IplMatchesCallback(MatchRepository repository, boolean country, MatchListResultCallback callback, int seriesId) {
            this.repository = repository;
            this.country = country;
            this.callback = callback;
            this.seriesId = seriesId;
        }

        @Override
        public void onResponse(Call<EntityMatchRequestModel> call, Response<EntityMatchRequestModel> response) {
            // Same failure handling as MatchesFilterCallback: a 401 refreshes the token, and any
            // other failure or an empty list yields an empty list with count 0.
            if (!response.isSuccessful() || response.body() == null || response.body().getMatchList().size() <= 0) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new IplMatchesRetryListener(this));
                } else {
                    callback.onMatches(new ArrayList<>(), 0);
                }
                return;
            }
            // The live count is always reported as 0 here, whatever the matches' states.
            if (country) {
                ArrayList<EntityMatchModel> matches = new ArrayList<>();
                for (EntityMatchModel match : response.body().getMatchList()) {
                    if (match.isIPLMatch()) matches.add(match);
                }
                callback.onMatches(matches, 0);
            } else {
                // Without the country filter, the server's list is passed on as returned, without
                // copying.
                callback.onMatches(response.body().getMatchList(), 0);
            }
        }

        @Override
        public void onFailure(Call<EntityMatchRequestModel> call, Throwable t) {
            callback.showError("Seems like communication channels are slow.\nPlease try again in a while", false);
        }

        private static class IplMatchesRetryListener implements RetryCallback {
            private final IplMatchesCallback parent;

            private IplMatchesRetryListener(IplMatchesCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                parent.repository.loadMatchesByType(parent.seriesId, parent.country, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.showError(message, retry);
            }
        }
    }

    /**
     * The matchId argument is stored in MatchesCallback's seriesId field, and the retry passes it
     * back as the first argument, so the same id is reused after a token refresh.
     */
    public void getMatches(final int matchId, final DashboardCallback<ArrayList<EntityMatchModel>> callback) {
        api.getMatches(
                matchId,
                ApplicationClass.getPreferenceManager().getApiKey(),
                100)
                .enqueue(new MatchesCallback(this, callback, matchId));
    }

    private static class MatchesCallback implements Callback<EntityMatchRequestModel> {
        private final DashboardCallback<ArrayList<EntityMatchModel>> callback;
        private final MatchRepository repository;
        /**
         * Holds the id given to getMatches, and nothing else in this callback reads it except the
         * retry.
         */
        private final int seriesId;

        public MatchesCallback(MatchRepository repository, DashboardCallback<ArrayList<EntityMatchModel>> callback, int seriesId) {
            this.repository = repository;
            this.callback = callback;
            this.seriesId = seriesId;
        }

        @Override
        public void onResponse(Call<EntityMatchRequestModel> call, Response<EntityMatchRequestModel> response) {
            // Unlike the list filters, an empty list here ends in a non-retry error rather than an
            // empty onSuccess.
            if (!response.isSuccessful() || response.body() == null || response.body().getMatchList().size() <= 0) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new MatchesRetryListener(this));
                } else {
                    callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                            false);
                }
                return;
            }
            callback.onSuccess(response.body().getMatchList());
        }

        @Override
        public void onFailure(Call<EntityMatchRequestModel> call, Throwable t) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                    false);
        }

        private static class MatchesRetryListener implements RetryCallback {
            private final MatchesCallback parent;

            private MatchesRetryListener(MatchesCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                // Reissues getMatches with the saved id and the same DashboardCallback, so success
                // or failure of the retry reaches the original caller.
                parent.repository.getMatches(parent.seriesId, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.onError(message, retry);
            }
        }
    }

    public void getMatch(final int matchId, final DashboardCallback<EntityMatchModel> callback) {
        api.getMatch(
                matchId,
                ApplicationClass.getPreferenceManager().getApiKey())
                .enqueue(new MatchInfoCallback(this, callback, matchId));
    }

    /**
     * Checks that the body contains a match model and that the model's id is positive before
     * calling onSuccess.
     */
    private static class MatchInfoCallback implements Callback<EntityMatchInfoModelRequestModel> {
        private final DashboardCallback<EntityMatchModel> callback;
        private final MatchRepository repository;
        private final int matchId;

        public MatchInfoCallback(MatchRepository repository, DashboardCallback<EntityMatchModel> callback, int matchId) {
            this.repository = repository;
            this.callback = callback;
            this.matchId = matchId;
        }

        @Override
        public void onResponse(Call<EntityMatchInfoModelRequestModel> call, Response<EntityMatchInfoModelRequestModel> response) {
            // A missing match model counts as a failure, just like an unsuccessful status; only a
            // 401 starts a token refresh.
            if (!response.isSuccessful() || response.body() == null || response.body().getMatchModel() == null) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new MatchInfoRetryListener(this));
                } else {
                    callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                            false);
                }
                return;
            }
            // A model with id 0 or a negative id is treated as invalid, even on a successful
            // response.
            if (response.body().getMatchModel().getMatchId() > 0) {
                callback.onSuccess(response.body().getMatchModel());
            } else {
                // This case is reported with retry true and starts no token refresh.
                callback.onError("data with expired token.", true);
            }
        }

        @Override
        public void onFailure(Call<EntityMatchInfoModelRequestModel> call, Throwable t) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                    false);
        }

        private static class MatchInfoRetryListener implements RetryCallback {
            private final MatchInfoCallback parent;

            private MatchInfoRetryListener(MatchInfoCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                parent.repository.getMatch(parent.matchId, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.onError(message, retry);
            }
        }
    }

    /**
     * Implemented by each request callback's nested retry listener. onRetry calls the original
     * public method again with its saved arguments. onError forwards the message and retry flag
     * unchanged to the UI callback.
     */
    public interface RetryCallback {
        void onError(String message, boolean retry);

        void onRetry();
    }

    public interface ServiceMarker {
    }

    public void getMatchDetails(final int matchId, final DashboardCallback<EntityMatchDetailsModel> callback) {
        api.getMatchDetails(
                matchId,
                ApplicationClass.getPreferenceManager().getApiKey())
                .enqueue(new MatchDetailsCallback(this, callback, matchId));
    }

    /**
     * Follows the same pattern as MatchInfoCallback, but reads the id through getmId on the
     * details model.
     */
    private static class MatchDetailsCallback implements Callback<EntityMatchDetailsRequestModel> {
        private final DashboardCallback<EntityMatchDetailsModel> callback;
        private final MatchRepository repository;
        private final int matchId;

        public MatchDetailsCallback(MatchRepository repository, DashboardCallback<EntityMatchDetailsModel> callback, int matchId) {
            this.repository = repository;
            this.callback = callback;
            this.matchId = matchId;
        }

        @Override
        public void onResponse(Call<EntityMatchDetailsRequestModel> call, Response<EntityMatchDetailsRequestModel> response) {
            // A null match model or an unsuccessful status fails here; a 401 refreshes the token,
            // and every other case gives a non-retryable error.
            if (!response.isSuccessful() || response.body() == null || response.body().getMatchModel() == null) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new MatchDetailsRetryListener(this));
                } else {
                    callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                            false);
                }
                return;
            }
            // Only a positive id counts as valid data. For example, a model with id 0 goes to the
            // else branch.
            if (response.body().getMatchModel().getmId() > 0) {
                callback.onSuccess(response.body().getMatchModel());
            } else {
                // The invalid-id case is reported with retry true, without a token refresh.
                callback.onError("", true);
            }
        }

        @Override
        public void onFailure(Call<EntityMatchDetailsRequestModel> call, Throwable t) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                    false);
        }

        private static class MatchDetailsRetryListener implements RetryCallback {
            private final MatchDetailsCallback parent;

            private MatchDetailsRetryListener(MatchDetailsCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                parent.repository.getMatchDetails(parent.matchId, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.onError(message, retry);
            }
        }
    }

    public void getTeamSquad(final int teamId, final DashboardCallback<EntitySquadModel> callback) {
        api.getTeamSquad(
                teamId,
                ApplicationClass.getPreferenceManager().getApiKey())
                .enqueue(new TeamSquadCallback(this, callback, teamId));
    }

    /**
     * Unlike the other single-item callbacks, this one validates getDataModel, not getMatchModel,
     * and applies no id check.
     */
    private static class TeamSquadCallback implements Callback<EntityTeamSquadRequestModel> {
        private final DashboardCallback<EntitySquadModel> callback;
        private final MatchRepository repository;
        private final int teamId;

        public TeamSquadCallback(MatchRepository repository, DashboardCallback<EntitySquadModel> callback, int teamId) {
            this.repository = repository;
            this.callback = callback;
            this.teamId = teamId;
        }

        @Override
        public void onResponse(Call<EntityTeamSquadRequestModel> call, Response<EntityTeamSquadRequestModel> response) {
            // A 401 refreshes the token; any other failure, or a null data model, ends in a
            // non-retryable error.
            if (!response.isSuccessful() || response.body() == null || response.body().getDataModel() == null) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new TeamSquadRetryListener(this));
                } else {
                    callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                            false);
                }
                return;
            }
            // The squad model is passed on as returned, with no field checks.
            callback.onSuccess(response.body().getDataModel());
        }

        @Override
        public void onFailure(Call<EntityTeamSquadRequestModel> call, Throwable t) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                    false);
        }

        private static class TeamSquadRetryListener implements RetryCallback {
            private final TeamSquadCallback parent;

            private TeamSquadRetryListener(TeamSquadCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                parent.repository.getTeamSquad(parent.teamId, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.onError(message, retry);
            }
        }
    }

    public void getScoreboard(final int matchId, final DashboardCallback<EntityScoreboardModel> callback) {
        api.getScoreboard(
                matchId,
                ApplicationClass.getPreferenceManager().getApiKey())
                .enqueue(new ScoreboardCallback(this, callback, matchId));
    }

    /**
     * Keeps the match id so the retry listener can request the same scoreboard after a token
     * refresh.
     */
    private static class ScoreboardCallback implements Callback<EntityScoreboardRequestModel> {
        private final DashboardCallback<EntityScoreboardModel> callback;
        private final MatchRepository repository;
        private final int matchId;

        public ScoreboardCallback(MatchRepository repository, DashboardCallback<EntityScoreboardModel> callback, int matchId) {
            this.repository = repository;
            this.callback = callback;
            this.matchId = matchId;
        }

        @Override
        public void onResponse(Call<EntityScoreboardRequestModel> call, Response<EntityScoreboardRequestModel> response) {
            if (!response.isSuccessful() || response.body() == null || response.body().getMatchModel() == null) {
                if (response.code() == 401) {
                    MatchRepository.refreshToken(repository, new ScoreboardRetryListener(this));
                } else {
                    callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                            false);
                }
                return;
            }
            // Only a non-null match model reaches onSuccess; every other path ends in onError or a
            // token refresh.
            callback.onSuccess(response.body().getMatchModel());
        }

        @Override
        public void onFailure(Call<EntityScoreboardRequestModel> call, Throwable t) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while",
                    false);
        }

        private static class ScoreboardRetryListener implements RetryCallback {
            private final ScoreboardCallback parent;

            private ScoreboardRetryListener(ScoreboardCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onRetry() {
                // Calls getScoreboard again with the saved match id and the original callback.
                parent.repository.getScoreboard(parent.matchId, parent.callback);
            }

            @Override
            public void onError(String message, boolean retry) {
                parent.callback.onError(message, retry);
            }
        }
    }
}
