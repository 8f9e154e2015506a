// Stand-in for Play Core (com.google.android.play:core 1.x) in-app updates: InstallStateUpdatedListener.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
