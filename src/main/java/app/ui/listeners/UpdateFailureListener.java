/*
 * Receives a failed Play Core task and only prints the exception's stack trace; holding no state,
 * one shared instance suffices.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.OnFailureListener;

public class UpdateFailureListener implements OnFailureListener {
    public static final UpdateFailureListener INSTANCE = new UpdateFailureListener();

    @Override
    public void onFailure(@NonNull Exception e)
    {
        e.printStackTrace();
    }
}
