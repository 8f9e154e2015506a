package app.content;

import app.callback.DashboardCallback;
import app.ui.DateFormatter;
import com.melnofen.dream.app.Models.RestApi.MatchPredictionModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Takes the predictions of one category ("All" joins every category) and splits them into today's
 * matches and later ones. An error or retry gives two empty lists.
 */
public class MatchesRequest implements DashboardCallback<Object> {
    public final String category;
    public final MatchesLoadListener listener;

    public MatchesRequest(ContentRepository contentRepository, String category, MatchesLoadListener listener) {
        this.category = category;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        HashMap<String, ArrayList<MatchPredictionModel>> mappedList = (HashMap<String, ArrayList<MatchPredictionModel>>) data;
        ArrayList<MatchPredictionModel> predictions = new ArrayList<>();
        if (category.equalsIgnoreCase("All")) {
            for (ArrayList<MatchPredictionModel> list : mappedList.values()) {
                predictions.addAll(list);
            }
        } else if (mappedList.get(category) != null) {
            predictions.addAll(mappedList.get(category));
        }
        String today = DateFormatter.format(new Date(), "yyyy-MM-dd");
        ArrayList<MatchPredictionModel> upcoming = new ArrayList<>();
        ArrayList<MatchPredictionModel> todayMatches = new ArrayList<>();
        for (MatchPredictionModel prediction : predictions) {
            String day = DateFormatter.format(prediction.getMatchDate(), "yyyy-MM-dd");
            if (day.equals(today)) {
                todayMatches.add(prediction);
            } else if (day.compareTo(today) > 0) {
                upcoming.add(prediction);
            }
        }
        listener.onMatchesLoaded(upcoming, todayMatches);
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        listener.onMatchesLoaded(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void onRetry() {
        listener.onMatchesLoaded(new ArrayList<>(), new ArrayList<>());
    }
}
