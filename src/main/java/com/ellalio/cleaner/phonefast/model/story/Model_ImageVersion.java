/*
 * Gson model mapping the "candidates" JSON array to a list of Model_Candidates. If the key is
 * missing, the getter returns null rather than an empty list.
 */
package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_ImageVersion implements Serializable {

    @SerializedName("candidates")
    private ArrayList<Model_Candidates> candidates;

    public ArrayList<Model_Candidates> getCandidates() {
        return candidates;
    }

    public void setCandidates(ArrayList<Model_Candidates> candidates) {
        this.candidates = candidates;
    }
}
