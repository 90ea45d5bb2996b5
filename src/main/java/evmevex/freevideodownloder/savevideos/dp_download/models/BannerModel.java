/*
 * Base model carrying one integer display type, 0 unless set; InstaUserModel extends it.
 */
package evmevex.freevideodownloder.savevideos.dp_download.models;

public class BannerModel {
    public int display_type = 0;

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }
}
