/*
 * Read-only profile holder for "profile_pic_url", "full_name" and "pk", with pk parsed as a long.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    @SerializedName("full_name")
    private String full_name;

    /**
     * As a long primitive, pk defaults to 0 when the key is absent, and Gson fails on a value that
     * is not numeric.
     */
    @SerializedName("pk")
    private long pk;

    public String getFull_name() {
        return full_name;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
