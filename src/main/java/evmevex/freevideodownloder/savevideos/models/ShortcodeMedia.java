package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The post itself. edge_sidecar_to_children is null unless the post is a carousel.
 */
public class ShortcodeMedia implements Serializable {

    @SerializedName("display_resources")
    private List<DisplayResource> display_resources;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("is_video")
    private boolean is_video;

    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    public List<DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
