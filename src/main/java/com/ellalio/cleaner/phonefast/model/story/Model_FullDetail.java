/*
 * The fields are private camelCase while the accessors keep the JSON's underscore names. A key
 * absent from the JSON leaves its field null, since Gson skips keys it does not find.
 */
package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds two JSON objects, "reel_feed" and "user_detail", which Gson maps by SerializedName.
 */
public class Model_FullDetail implements Serializable {

    @SerializedName("reel_feed")
    private Model_ReelFeed reelFeed;
    @SerializedName("user_detail")
    private Model_UserDetail userDetail;

    public Model_ReelFeed getReel_feed() {
        return reelFeed;
    }

    public Model_UserDetail getUser_detail() {
        return userDetail;
    }

    public void setReel_feed(Model_ReelFeed reelFeed) {
        this.reelFeed = reelFeed;
    }

    public void setUser_detail(Model_UserDetail userDetail) {
        this.userDetail = userDetail;
    }
}
