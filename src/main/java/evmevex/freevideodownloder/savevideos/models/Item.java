/*
 * Describes one media entry: its id, a numeric media_type, the image candidates under
 * "image_versions2" and a video_versions list. Only id has a setter; the other fields are filled
 * by Gson and read through getters.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Item implements Serializable {

    @SerializedName("video_versions")
    private ArrayList<VideoVersion> video_versions;

    @SerializedName("id")
    private String id;

    @SerializedName("image_versions2")
    private ImageVersion image_versions2;

    /**
     * This is a primitive, so it reads 0 when the key is missing.
     */
    @SerializedName("media_type")
    private int media_type;

    public String getId() {
        return id;
    }

    public ImageVersion getImage_versions2() {
        return image_versions2;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ArrayList<VideoVersion> getVideo_versions() {
        return video_versions;
    }

    public void setId(String id) {
        this.id = id;
    }
}
