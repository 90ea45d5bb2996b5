/*
 * Stored form of a user profile. Its fields match the User table's columns, plus createdDate and
 * hd_dp2, which the table does not have. convert builds one from an InstaUserModel; the
 * InstaUserModel constructor and its convert method read it back.
 */
package evmevex.freevideodownloder.savevideos.dp_download.models;

public class UserModel {
    private String createdDate;

    private String description;

    private String dp;

    private String hd_dp;

    private String hd_dp2;
    /**
     * Not set by convert, so it stays 0 there.
     */
    private int id;

    private boolean is_private;

    private boolean is_verified;

    private String name;

    private String user_id;

    private String username;

    /**
     * pk is turned into a decimal string, so 123 gives "123" and an unset pk gives "0". dp and
     * hd_dp both receive profile_pic_url, so profile_pic_url_hd is not carried over; description,
     * hd_dp2, createdDate and id stay unset.
     */
    public static UserModel convert(InstaUserModel instaUserModel) {
        UserModel userModel = new UserModel();
        userModel.setUsername(instaUserModel.getUsername());
        userModel.setIs_private(instaUserModel.isIs_private());
        userModel.setIs_verified(instaUserModel.isIs_verified());
        userModel.setUser_id("" + instaUserModel.getPk());
        userModel.setName(instaUserModel.getFull_name());
        userModel.setDp(instaUserModel.getProfile_pic_url());
        userModel.setHd_dp(instaUserModel.getProfile_pic_url());
        return userModel;
    }


    public String getCreatedDate() {
        return this.createdDate;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDp() {
        return this.dp;
    }

    public String getHd_dp() {
        return this.hd_dp;
    }

    public String getHd_dp2() {
        return this.hd_dp2;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isIs_private() {
        return this.is_private;
    }

    public boolean isIs_verified() {
        return this.is_verified;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public void setHd_dp(String hd_dp) {
        this.hd_dp = hd_dp;
    }

    public void setHd_dp2(String hd_dp2) {
        this.hd_dp2 = hd_dp2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
