package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

/**
 * The post itself: the media fields of a child node, and edge_sidecar_to_children, which is null unless
 * the post is a carousel.
 */
public class ShortcodeMedia extends Node {

    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edge_sidecar_to_children;

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
