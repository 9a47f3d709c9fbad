// Stand-in for PRDownloader (not served by any registry here): told when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
