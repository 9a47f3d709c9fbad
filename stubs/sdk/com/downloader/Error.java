// Stand-in for PRDownloader (not served by any registry here): a failed download; the app reads nothing
// from it.
package com.downloader;

public class Error {

    Error() {
    }
}
