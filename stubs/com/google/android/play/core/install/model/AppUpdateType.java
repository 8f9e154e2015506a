// Stand-in for Play Core (com.google.android.play:core 1.x) in-app updates: AppUpdateType.
package com.google.android.play.core.install.model;

public interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
