package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The children of a multi-item post, one Model_Edge per photo or video, from the JSON array
 * "edges".
 */
public class Model_EdgeSidecarToChildren implements Serializable {

    @SerializedName("edges")
    private ArrayList<Model_Edge> edges;

    public ArrayList<Model_Edge> getEdges() {
        return edges;
    }

    public void setEdges(ArrayList<Model_Edge> edges) {
        this.edges = edges;
    }
}
