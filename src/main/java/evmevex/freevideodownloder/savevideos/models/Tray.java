package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the stories tray: the user whose stories it holds.
 */
public class Tray implements Serializable {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
