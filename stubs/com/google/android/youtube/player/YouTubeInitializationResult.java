// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar): YouTubeInitializationResult.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    SERVICE_MISSING
}
