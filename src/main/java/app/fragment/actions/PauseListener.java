/*
 * Shared pause callback that does nothing when a download is paused.
 */
package app.fragment.actions;

import com.downloader.OnPauseListener;

public final class PauseListener implements OnPauseListener {

    public final static PauseListener instance = new PauseListener();

    @Override
    public final void onPause() {
    }
}
