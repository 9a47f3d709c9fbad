/*
 * Gson model for one tray entry: an id string, an "items" array of Model_Item, a media count and a
 * Model_User. The accessors keep the JSON's underscore names over the camelCase fields.
 */
package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Model_Tray implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("items")
    private ArrayList<Model_Item> items;
    /**
     * A primitive int, so a missing "media_count" key leaves it 0, not null; nothing here ties it
     * to the size of items.
     */
    @SerializedName("media_count")
    private int mediaCount;
    @SerializedName("user")
    private Model_User user;

    public String getId() {
        return id;
    }

    public ArrayList<Model_Item> getItems() {
        return items;
    }

    public int getMedia_count() {
        return mediaCount;
    }

    public Model_User getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(ArrayList<Model_Item> items) {
        this.items = items;
    }

    public void setMedia_count(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setUser(Model_User user) {
        this.user = user;
    }
}
