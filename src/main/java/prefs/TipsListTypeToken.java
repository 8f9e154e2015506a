package prefs;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.TipsModel;

import app.prefs.AppPreferences;

import java.util.ArrayList;

// Type of the cached list: key and TipsModel list pairs.
public class TipsListTypeToken extends TypeToken<ArrayList<HashModel<TipsModel>>> {
    public TipsListTypeToken(AppPreferences preferences) {
    }
}
