// Stand-in for Play Core (com.google.android.play:core 1.x) tasks API: OnFailureListener.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
