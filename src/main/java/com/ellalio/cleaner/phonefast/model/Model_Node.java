/*
 * Gson fills the three fields from the JSON keys in their @SerializedName annotations, by
 * reflection and without calling the setters. The getters and setters keep the JSON key spelling
 * rather than the field names. Being Serializable lets a node be put in an intent extra or a
 * bundle.
 */
package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One child of a multi-item post: a video with its "video_url", or a photo in the sizes listed in
 * "display_resources".
 */
public class Model_Node implements Serializable {

    /**
     * A JSON object without this key leaves it false, and leaves the other two fields null.
     */
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("display_resources")
    private ArrayList<Model_DisplayResource> displayResources;

    public boolean isIs_video() {
        return isVideo;
    }

    public String getVideo_url() {
        return videoUrl;
    }

    public ArrayList<Model_DisplayResource> getDisplay_resources() {
        return displayResources;
    }

    public void setIs_video(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideo_url(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDisplay_resources(ArrayList<Model_DisplayResource> displayResources) {
        this.displayResources = displayResources;
    }
}
