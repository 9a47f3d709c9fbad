package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One user's reel. "items" holds its stories and stays null if the key is absent.
 */
public class Model_ReelFeed implements Serializable {

    @SerializedName("items")
    private ArrayList<Model_Item> items;

    public ArrayList<Model_Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Model_Item> items) {
        this.items = items;
    }
}
