package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One video size of a story; "url" is its address.
 */
public class Model_VideoVersion implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
