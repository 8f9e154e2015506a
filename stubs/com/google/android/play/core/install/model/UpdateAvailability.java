// Stand-in for Play Core (com.google.android.play:core 1.x) in-app updates: UpdateAvailability.
package com.google.android.play.core.install.model;

public interface UpdateAvailability {
    int UPDATE_NOT_AVAILABLE = 1;
    int UPDATE_AVAILABLE = 2;
}
