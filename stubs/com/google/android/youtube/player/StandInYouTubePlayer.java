// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar): the player behind YouTubePlayerFragment.
// It keeps the cued video, whether it plays, the position and full-screen state, and shows them as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

final class StandInYouTubePlayer implements YouTubePlayer {
    final TextView view;
    private String videoId;
    private boolean playing;
    private boolean paused;
    private int positionMillis;
    private long playingSince;
    private boolean fullscreen;
    private PlayerStyle style = PlayerStyle.DEFAULT;
    private OnFullscreenListener fullscreenListener;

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
        this.positionMillis = 0;
        show();
    }

    @Override
    public void play() {
        if (videoId == null || playing) {
            return;
        }
        playing = true;
        paused = false;
        playingSince = SystemClock.uptimeMillis();
        show();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        positionMillis = currentTimeMillis();
        playing = false;
        paused = true;
        show();
    }

    @Override
    public void seekToMillis(int milliSeconds) {
        positionMillis = Math.max(0, milliSeconds);
        playingSince = SystemClock.uptimeMillis();
        show();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    private int currentTimeMillis() {
        return playing ? positionMillis + (int) (SystemClock.uptimeMillis() - playingSince) : positionMillis;
    }

    private void show() {
        if (videoId == null) {
            view.setText("");
        } else {
            view.setText((playing ? "playing " : paused ? "paused " : "cued ") + videoId);
        }
    }
}
