package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post. "edge_sidecar_to_children" is null for a post with a single photo or video.
 */
public class Model_ShortcodeMedia implements Serializable {

    @SerializedName("edge_sidecar_to_children")
    private Model_EdgeSidecarToChildren edgeSidecarToChildren;
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("display_resources")
    private ArrayList<Model_DisplayResource> displayResources;

    public Model_EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edgeSidecarToChildren;
    }

    public boolean isIs_video() {
        return isVideo;
    }

    public String getVideo_url() {
        return videoUrl;
    }

    public ArrayList<Model_DisplayResource> getDisplay_resources() {
        return displayResources;
    }

    public void setEdge_sidecar_to_children(Model_EdgeSidecarToChildren edgeSidecarToChildren) {
        this.edgeSidecarToChildren = edgeSidecarToChildren;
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
