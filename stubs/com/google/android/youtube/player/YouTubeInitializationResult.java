// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar): YouTubeInitializationResult.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
