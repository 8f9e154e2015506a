// Stand-in for Play Core (com.google.android.play:core 1.x) in-app updates: InstallState.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
