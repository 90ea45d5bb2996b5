/*
 * Parses a reply whose "items" array lists entries, each with an id, image candidates, video URLs,
 * an optional carousel_media list of child media, and the posting user. A URL is reached by
 * walking items, then either the entry's own image_versions2 or video_versions, or each
 * Carousel_media child's equivalents, and finally reading url from each element. Every nested type
 * is declared inside its parent, so these type names resolve to the local classes rather than to
 * same-named types elsewhere in the package.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Json {


    @SerializedName("items")
    public ArrayList<Items> items;

     public ArrayList<Items> getItems() {
        return items;
    }

    public class Items {
        public String id;
        /**
         * This field has no annotation, so it binds to the JSON key "image_versions2" by its field
         * name.
         */
        public ImageVersion2 image_versions2;


        @SerializedName("video_versions")
        public ArrayList<Videos> video_versions;

        @SerializedName("carousel_media")
        public ArrayList<Carousel_media> carousel_media;

        @SerializedName("user")
        public UserClass user;

        public ArrayList<Carousel_media> getCarousel_media() {
            return this.carousel_media;
        }

        public String getId() {
            return this.id;
        }

        public ImageVersion2 getImage_versions2() {
            return this.image_versions2;
        }

        public UserClass getUser() {
            return this.user;
        }

        public class Carousel_media {
            /**
             * Inside Carousel_media, VideoVersion means the member class declared below, not the
             * package's VideoVersion that Item uses, so each element holds only a url.
             */
            public ArrayList<VideoVersion> video_versions;


            @SerializedName("image_versions2")
            public ImageVersionMulti image_versions2;

            public ArrayList<VideoVersion> getVideo_versions() {
                return this.video_versions;
            }

            public ImageVersionMulti getImage_versions2() {
                return this.image_versions2;
            }

            public class ImageVersionMulti {
                public ArrayList<Candidates2> candidates;

                public ArrayList<Candidates2> getCandidates() {
                    return this.candidates;
                }

                public class Candidates2 {
                    public String url;

                    public String getUrl() {
                        return this.url;
                    }
                }
            }

            public class VideoVersion {
                public String url;

                public String getUrl() {
                    return this.url;
                }
            }
        }

        public class ImageVersion2 {
            /**
             * Likewise, Candidates here is ImageVersion2.Candidates, which shadows the
             * package-level Candidates that ImageVersion uses.
             */
            public ArrayList<Candidates> candidates;

            public ArrayList<Candidates> getCandidates() {
                return this.candidates;
            }

            public class Candidates {
                public String url;

                public String getUrl() {
                    return this.url;
                }
            }
        }



        public ArrayList<Videos> getVideo_versions() {
            return this.video_versions;
        }

        public class Videos {
            public String url;

            public String getUrl() {
                return this.url;
            }
        }

        public class UserClass {
            public String full_name;
            /**
             * pk is read as a String here, while User reads the same key as a long.
             */
            public String pk;
            public String profile_pic_url;
            public String username;

            public String getFull_name() {
                return this.full_name;
            }

            public String getPk() {
                return this.pk;
            }

            public String getProfile_pic_url() {
                return this.profile_pic_url;
            }

            public String getUsername() {
                return this.username;
            }

        }
    }
}
