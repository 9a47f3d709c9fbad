package app.fragment.actions;

import android.widget.EditText;

import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;
import com.downloader.OnPauseListener;

public final class PauseListener implements OnPauseListener {

    /**
     * One shared instance is enough because the listener holds no state and pausing triggers
     * nothing else.
     */
    public final static PauseListener instance = new PauseListener();

    @Override
    public final void onPause() {
        // The value is read but not used
        EditText mEt_text = Fragment_Facebook.mEt_text;
    }
}
