// Stand-in for PRDownloader (not served by any registry here): told when a download pauses.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
