/*
 * Maps one reel: a numeric "id" read as a long and its "items" list of Item entries; setId lets
 * the id be replaced after parsing.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReelFeed implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("items")
    private ArrayList<Item> items;

    public long getId() {
        return id;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setId(long id) {
        this.id = id;
    }
}
