/*
 * Maps a reply with a "tray" list of Tray entries and a text "status". Only status has a setter,
 * and tray is null if its key is missing.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Story implements Serializable {

    @SerializedName("tray")
    private ArrayList<Tray> tray;

    @SerializedName("status")
    private String status;


    public String getStatus() {
        return status;
    }

    public ArrayList<Tray> getTray() {
        return tray;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
