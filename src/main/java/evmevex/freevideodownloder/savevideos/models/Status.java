package evmevex.freevideodownloder.savevideos.models;

import java.io.Serializable;

/**
 * A WhatsApp status or saved file: its path, its name without extension and its type.
 */
public class Status implements Serializable {

    private final String full_path;

    private final String name;

    private final int type;

    public Status(String full_path, String name, int type) {
        this.full_path = full_path;
        this.name = name;
        this.type = type;
    }

    public String getFull_path() {
        return full_path;
    }

    public int getType() {
        return type;
    }
}
