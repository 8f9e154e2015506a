package preferences;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.NewsModel;

import app.prefs.AppPreferences;

import java.util.ArrayList;

// Type of the cached news list: key and NewsModel list pairs.
public class NewsListType extends TypeToken<ArrayList<HashModel<NewsModel>>> {
    public NewsListType(AppPreferences preferences) {
    }
}
