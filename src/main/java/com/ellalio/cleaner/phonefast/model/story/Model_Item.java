/*
 * Gson maps one story object onto these fields by the JSON keys in their @SerializedName
 * annotations, and the accessors keep those keys' spelling. Being Serializable lets an item be put
 * in an intent extra or a bundle.
 */
package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One story. A media type of 2 is a video, found in "video_versions"; every item also has image
 * candidates in "image_versions2".
 */
public class Model_Item implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * Left at 0 when the key is absent, which is not the video value 2.
     */
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("image_versions2")
    private Model_ImageVersion imageVersions2;
    /**
     * Stays null when the JSON has no such key.
     */
    @SerializedName("video_versions")
    private ArrayList<Model_VideoVersion> videoVersions;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return mediaType;
    }

    public Model_ImageVersion getImage_versions2() {
        return imageVersions2;
    }

    public ArrayList<Model_VideoVersion> getVideo_versions() {
        return videoVersions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedia_type(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setImage_versions2(Model_ImageVersion imageVersions2) {
        this.imageVersions2 = imageVersions2;
    }

    public void setVideo_versions(ArrayList<Model_VideoVersion> videoVersions) {
        this.videoVersions = videoVersions;
    }
}
