package evmevex.freevideodownloder.savevideos.models;

import java.io.Serializable;

/**
 * A file queued for download: its URL (path), the file name to save it under and its type
 * ("photo" or "video").
 */
public class Download implements Serializable {

    private String path;

    private String name;

    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
