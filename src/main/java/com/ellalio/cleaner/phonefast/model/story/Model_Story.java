/*
 * Gson model for JSON carrying a "status" string and a "tray" array of Model_Tray entries. Either
 * field stays null when its key is absent.
 */
package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Story implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("tray")
    private ArrayList<Model_Tray> tray;

    public String getStatus() {
        return status;
    }

    public ArrayList<Model_Tray> getTray() {
        return tray;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTray(ArrayList<Model_Tray> tray) {
        this.tray = tray;
    }
}
