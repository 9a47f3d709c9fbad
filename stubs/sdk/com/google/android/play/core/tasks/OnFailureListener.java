// Stand-in for Play Core tasks (not served by any registry here): told why a task failed.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
