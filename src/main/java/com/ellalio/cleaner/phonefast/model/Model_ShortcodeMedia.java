package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post: a photo or video like each of its children, which "edge_sidecar_to_children" lists
 * and which is null for a post with a single photo or video.
 */
public class Model_ShortcodeMedia extends Model_Node {

    @SerializedName("edge_sidecar_to_children")
    private Model_EdgeSidecarToChildren edgeSidecarToChildren;

    public Model_EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edgeSidecarToChildren;
    }

    public void setEdge_sidecar_to_children(Model_EdgeSidecarToChildren edgeSidecarToChildren) {
        this.edgeSidecarToChildren = edgeSidecarToChildren;
    }
}
