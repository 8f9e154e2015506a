/*
 * The TypeToken subclass preserves ArrayList<HashModel<VideoModel>>, so Gson can parse such a list
 * from JSON.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.VideoModel;

import java.util.ArrayList;

public class VideoListTypeToken extends TypeToken<ArrayList<HashModel<VideoModel>>> {
    public VideoListTypeToken(AppPreferences appPreferences) {
    }
}
