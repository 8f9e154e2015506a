// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar): the player behind YouTubePlayerFragment.
// It keeps the cued video and whether it plays, and shows them as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class StandInYouTubePlayer implements YouTubePlayer {
    final TextView view;
    private String videoId;
    private boolean playing;
    private boolean paused;

    StandInYouTubePlayer(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setMinimumHeight((int) (200 * context.getResources().getDisplayMetrics().density));
        show();
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        this.playing = false;
        this.paused = false;
        show();
    }

    @Override
    public void play() {
        if (videoId == null || playing) {
            return;
        }
        playing = true;
        paused = false;
        show();
    }

    void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        paused = true;
        show();
    }

    /** The position is not shown, so a seek changes nothing seen. */
    @Override
    public void seekToMillis(int milliSeconds) {
    }

    /** The stand-in has no full-screen mode: it never enters one, so leaving it and its listener do nothing. */
    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
    }

    private void show() {
        if (videoId == null) {
            view.setText("");
        } else {
            view.setText((playing ? "playing " : paused ? "paused " : "cued ") + videoId);
        }
    }
}
