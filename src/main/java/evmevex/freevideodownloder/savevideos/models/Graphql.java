/*
 * Maps the two children of a "graphql" payload, "shortcode_media" and "user"; getUser_media
 * returns the User_Model read from "user", or null when that key is missing.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graphql implements Serializable {

    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcode_media;

    @SerializedName("user")
    public User_Model model_user;

    public ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }

    public User_Model getUser_media() {
        return model_user;
    }
}
