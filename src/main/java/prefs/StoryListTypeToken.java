package prefs;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.StoryModel;

import app.prefs.AppPreferences;

import java.util.ArrayList;

// Type of the cached list: key and StoryModel list pairs.
public class StoryListTypeToken extends TypeToken<ArrayList<HashModel<StoryModel>>> {
    public StoryListTypeToken(AppPreferences preferences) {
    }
}
