package com.ellalio.cleaner.phonefast.model;

import java.io.Serializable;

/**
 * One queued download: the remote address in path, the local file name, and "photo" or "video".
 */
public class Model_Download implements Serializable {

    private String path;
    private String name;
    private String type;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
