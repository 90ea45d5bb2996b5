/*
 * Reads the JSON array "reels_media" into a ReelFeed array, which getReel_feed returns directly.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailModel implements Serializable {
    @SerializedName("reels_media")
    private ReelFeed reel_feed[];

    public ReelFeed[] getReel_feed() {
        return reel_feed;
    }
}
