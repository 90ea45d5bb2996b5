package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One child of a carousel post: a video (is_video, video_url) or an image in several sizes.
 */
public class Node implements Serializable {

    @SerializedName("display_resources")
    private List<DisplayResource> display_resources;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("is_video")
    private boolean is_video;

    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
