/*
 * Holds the "profile_pic_url_hd" string, matched by field name and returned by getProfile_url.
 */
package evmevex.freevideodownloder.savevideos.models;

public class User_Model {
    public String profile_pic_url_hd      ;

    public String getProfile_url(){
        return profile_pic_url_hd ;
    }

}
