/*
 * Gson model whose "shortcode_media" key fills the shortcodeMedia field; the getter and setter
 * keep the JSON key's underscore spelling.
 */
package com.ellalio.cleaner.phonefast.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model_Graphql implements Serializable {

    @SerializedName("shortcode_media")
    private Model_ShortcodeMedia shortcodeMedia;

    public Model_ShortcodeMedia getShortcode_media() {
        return shortcodeMedia;
    }

    public void setShortcode_media(Model_ShortcodeMedia shortcodeMedia) {
        this.shortcodeMedia = shortcodeMedia;
    }
}
