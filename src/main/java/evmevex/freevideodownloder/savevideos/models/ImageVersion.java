/*
 * Holds the "candidates" list read from JSON; the getter returns the list itself, so changes made
 * to it affect this object.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersion implements Serializable {

    @SerializedName("candidates")
    private ArrayList<Candidates> candidates;

    public ArrayList<Candidates> getCandidates() {
        return candidates;
    }
}
