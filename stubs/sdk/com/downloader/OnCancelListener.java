// Stand-in for PRDownloader (not served by any registry here): told when a download is cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
