/*
 * Gson model binding a JSON object's "node" key to a Model_Node, read and written through plain
 * accessors.
 */
package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Edge implements Serializable {

    @SerializedName("node")
    private Model_Node node;

    public Model_Node getNode() {
        return node;
    }

    public void setNode(Model_Node node) {
        this.node = node;
    }
}
