// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar): YouTubePlayerFragment. In place of
// the video it shows a plain view with the player's state ("cued <id>", "playing <id>", "paused <id>").
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private StandInYouTubePlayer player;
    private YouTubePlayer.OnInitializedListener pendingListener;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        pendingListener = listener;
        deliverPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        player = new StandInYouTubePlayer(inflater.getContext());
        deliverPlayer();
        return player.view;
    }

    @Override
    public void onStop() {
        if (player != null) {
            player.pause();
        }
        super.onStop();
    }

    private void deliverPlayer() {
        if (player == null || pendingListener == null) {
            return;
        }
        final YouTubePlayer.OnInitializedListener listener = pendingListener;
        final YouTubePlayer readyPlayer = player;
        pendingListener = null;
        // This always reports success with wasRestored false; the YouTube Player API can instead
        // call onInitializationFailure, which never happens here.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, readyPlayer, false));
    }
}
