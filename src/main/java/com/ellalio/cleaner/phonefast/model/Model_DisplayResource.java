package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a photo; "src" is its address.
 */
public class Model_DisplayResource implements Serializable {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
