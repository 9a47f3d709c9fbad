package com.ellalio.cleaner.phonefast.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The owner of a tray. "pk" is the numeric user id that a user's reel is asked for by.
 */
public class Model_User implements Serializable {

    @SerializedName("pk")
    private long pk;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;

    public long getPk() {
        return pk;
    }

    public String getFull_name() {
        return fullName;
    }

    public String getProfile_pic_url() {
        return profilePicUrl;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public void setFull_name(String fullName) {
        this.fullName = fullName;
    }

    public void setProfile_pic_url(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }
}
