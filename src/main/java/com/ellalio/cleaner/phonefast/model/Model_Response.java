/*
 * Gson model whose "graphql" key holds a Model_Graphql, so the media object is reached as
 * getGraphql().getShortcode_media().
 */
package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Response implements Serializable {

    @SerializedName("graphql")
    private Model_Graphql graphql;

    public Model_Graphql getGraphql() {
        return graphql;
    }

    public void setGraphql(Model_Graphql graphql) {
        this.graphql = graphql;
    }
}
