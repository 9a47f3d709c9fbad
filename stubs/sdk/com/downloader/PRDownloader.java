// Stand-in for PRDownloader (not served by any registry here): the entry point that makes a download
// request for a URL, a folder and a file name.
package com.downloader;

public class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
