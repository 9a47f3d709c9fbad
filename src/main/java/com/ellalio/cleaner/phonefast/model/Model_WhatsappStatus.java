package com.ellalio.cleaner.phonefast.model;

import android.net.Uri;

/**
 * One status file: its Uri and its absolute path.
 */
public class Model_WhatsappStatus {

    private Uri uri;
    private String path;

    public Model_WhatsappStatus(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
