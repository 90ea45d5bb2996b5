/*
 * A plain mutable bean for one folder: its path, name, a representative image path and an item
 * count, each with a getter and a setter.
 */
package evmevex.freevideodownloder.savevideos.models;

public class Folder_Item {
    public String FolderImage;
    public String FolderPath;
    public String Foldername;
    /**
     * The item count is stored as text, not as a number, so any arithmetic on it needs a parse
     * first.
     */
    public String TotalItem;

    public String getFolderImage() {
        return this.FolderImage;
    }

    public String getFolderPath() {
        return this.FolderPath;
    }

    public String getFoldername() {
        return this.Foldername;
    }

    public String getTotalItem() {
        return this.TotalItem;
    }

    public void setFolderImage(String folderImage) {
        this.FolderImage = folderImage;
    }

    public void setFolderPath(String folderPath) {
        this.FolderPath = folderPath;
    }

    public void setFoldername(String foldername) {
        this.Foldername = foldername;
    }

    public void setTotalItem(String totalItem) {
        this.TotalItem = totalItem;
    }
}
