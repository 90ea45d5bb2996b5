/*
 * Holds a user profile with optional friendship flags and converts from the stored UserModel. The
 * two converters copy different fields. The constructor puts hd_dp and hd_dp2 into the picture
 * URLs and copies the biography, but leaves the private and verified flags false. convert copies
 * dp and both flags, and leaves the biography unset. Both parse user_id into pk, and neither sets
 * friendship_status or profile_pic_id. Because it extends BannerModel, display_type starts at 0.
 */
package evmevex.freevideodownloder.savevideos.dp_download.models;

public class InstaUserModel extends BannerModel {
    public String biography;
    /**
     * Null until setFriendship_status is called; neither converter fills it.
     */
    private Friendship_status friendship_status;
    public String full_name;
    /**
     * Numeric user id that UserModel keeps as a string; for example, pk 123 becomes user_id "123",
     * which parses back to 123.
     */
    public long pk;
    public String profile_pic_id;
    public String profile_pic_url;
    public String profile_pic_url_hd;
    public String username;
    /**
     * Both flags start false; only convert copies them from a UserModel.
     */
    public boolean is_private = false;
    public boolean is_verified = false;

    /**
     * Relationship flags, each false until its setter is called; this is_private is separate from
     * the outer class's field.
     */
    public static class Friendship_status {
        private boolean following;
        private boolean incoming_request;
        private boolean is_bestie;
        private boolean is_private;
        private boolean outgoing_request;

        public boolean isFollowing() {
            return this.following;
        }

        public boolean isIncoming_request() {
            return this.incoming_request;
        }

        public boolean isIs_bestie() {
            return this.is_bestie;
        }

        public boolean isIs_private() {
            return this.is_private;
        }

        public boolean isOutgoing_request() {
            return this.outgoing_request;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public void setIncoming_request(boolean incoming_request) {
            this.incoming_request = incoming_request;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public void setOutgoing_request(boolean outgoing_request) {
            this.outgoing_request = outgoing_request;
        }
    }

    public InstaUserModel() {
    }

    /**
     * Long.parseLong throws NumberFormatException when user_id is null or not a whole number in
     * long range, for example "abc" or "12a", so no object is built.
     */
    public InstaUserModel(UserModel userModel) {
        setPk(Long.parseLong(userModel.getUser_id()));
        setProfile_pic_url(userModel.getHd_dp());
        setProfile_pic_url_hd(userModel.getHd_dp2());
        setUsername(userModel.getUsername());
        setFull_name(userModel.getName());
        setBiography(userModel.getDescription());
    }

    /**
     * Copies dp, not hd_dp, into profile_pic_url, and leaves profile_pic_url_hd and biography
     * null; user_id is parsed with the same rule as in the constructor.
     */
    public static InstaUserModel convert(UserModel userModel) {
        InstaUserModel instaUserModel = new InstaUserModel();
        instaUserModel.setUsername(userModel.getUsername());
        instaUserModel.setIs_private(userModel.isIs_private());
        instaUserModel.setIs_verified(userModel.isIs_verified());
        instaUserModel.setPk(Long.parseLong(userModel.getUser_id()));
        instaUserModel.setFull_name(userModel.getName());
        instaUserModel.setProfile_pic_url(userModel.getDp());
        return instaUserModel;
    }

    public String getBiography() {
        return this.biography;
    }

    public Friendship_status getFriendship_status() {
        return this.friendship_status;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public long getPk() {
        return this.pk;
    }

    public String getProfile_pic_id() {
        return this.profile_pic_id;
    }

    public String getProfile_pic_url() {
        return this.profile_pic_url;
    }

    public String getProfile_pic_url_hd() {
        return this.profile_pic_url_hd;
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

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setFriendship_status(Friendship_status friendship_status) {
        this.friendship_status = friendship_status;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setProfile_pic_url_hd(String profile_pic_url_hd) {
        this.profile_pic_url_hd = profile_pic_url_hd;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
