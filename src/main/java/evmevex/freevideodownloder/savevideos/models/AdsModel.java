/*
 * Maps the ad-configuration reply into nested Gson objects: a status flag and message wrap Data,
 * which holds publisher details, a click counter, a back-press flag and, under publishers.admob,
 * one id and show time per ad format. An ad unit is reached by chaining getters such as
 * getData().getPublishers().getAdmob().getAdmob_banner(). Any object level comes back null when
 * its key is missing from the JSON, so each step of that chain can be null.
 */
package evmevex.freevideodownloder.savevideos.models;

import com.google.gson.annotations.SerializedName;

public class AdsModel {
    public boolean status;
    public String message;
    public Data data;

    public boolean isStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public Data getData() {
        return this.data;
    }

    public class Data {
        /**
         * If the key is missing this stays false, and user_click_counter stays 0, because Gson
         * leaves absent primitives at their Java defaults.
         */
        public boolean back_press_ads;
        public int publisher_id;
        public String publisher_name;
        public publishers publishers;
        public int user_click_counter;

        public boolean getBack_press_ads() {
            return this.back_press_ads;
        }

        public void setBack_press_ads(boolean back_press_ads) {
            this.back_press_ads = back_press_ads;
        }

        public int getUser_click_counter() {
            return this.user_click_counter;
        }

        public int getPublisher_id() {
            return this.publisher_id;
        }

        public String getPublisher_name() {
            return this.publisher_name;
        }

        public publishers getPublishers() {
            return this.publishers;
        }

        public class publishers {


            /**
             * The "admob" key is given explicitly even though it matches the field name, so
             * renaming the field does not change which key is read.
             */
            @SerializedName("admob")
            public Admob admob;

            public Admob getAdmob() {
                return this.admob;
            }

            /**
             * Each ad format below is read from a short key ("banner", "interstitial", "open",
             * "native") into a differently named field, so the annotation, not the field name,
             * decides the JSON key.
             */
            public class Admob {

                @SerializedName("banner")
                public Admob_Banner admob_banner;

                @SerializedName("interstitial")
                public Admob_Interstitial admob_interstitial;

                @SerializedName("open")
                public Admob_OpenAd admob_open;

                @SerializedName("native")
                public Admob_Native admob_native;

                /**
                 * Unlike the four formats above, qureka has no annotation and is read from the key
                 * "qureka".
                 */
                public Qureka qureka;

                public Admob_Banner getAdmob_banner() {
                    return this.admob_banner;
                }

                public Admob_Interstitial getAdmob_interstitial() {
                    return this.admob_interstitial;
                }

                public Admob_Native getAdmob_native() {
                    return this.admob_native;
                }

                public Admob_OpenAd getAdmob_open() { return this.admob_open; }

                public Qureka getQureka() {
                    return qureka;
                }

                /**
                 * show_time is a String here, while the Admob format classes read show_time as an
                 * int; Gson still binds a numeric JSON value to this String field.
                 */
                public class Qureka {
                    public String id;
                    public String show_time;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }

                /**
                 * Maps "id" and "show_time" to prefixed fields; Admob_Interstitial, Admob_OpenAd
                 * and Admob_Native repeat the same two keys, each with its own field names.
                 */
                public class Admob_Banner {

                    @SerializedName("id")
                    public String admob_banner_id;

                    @SerializedName("show_time")
                    public int admob_banner_show_time;

                    public String getAdmob_banner_id() {
                        return this.admob_banner_id;
                    }

                    public int getAdmob_banner_show_time() {
                        return this.admob_banner_show_time;
                    }
                }

                public class Admob_Interstitial {

                    @SerializedName("id")
                    public String admob_interstitial_id;

                    @SerializedName("show_time")
                    public int admob_interstitial_show_time;

                    public String getAdmob_interstitial_id() {
                        return this.admob_interstitial_id;
                    }

                    public int getAdmob_interstitial_show_time() {
                        return this.admob_interstitial_show_time;
                    }
                }

                public class Admob_OpenAd {

                    @SerializedName("id")
                    public String admob_OpenAd_id;

                    @SerializedName("show_time")
                    public int admob_OpenAd_show_time;

                    public String getAdmob_OpenAd_id() {
                        return this.admob_OpenAd_id;
                    }

                    public int getAdmob_OpenAd_show_time() {
                        return this.admob_OpenAd_show_time;
                    }
                }

                public class Admob_Native {

                    @SerializedName("id")
                    public String admob_Native_id;

                    @SerializedName("show_time")
                    public int admob_Native_show_time;

                    public String getAdmob_Native_id() {
                        return this.admob_Native_id;
                    }

                    public int getAdmob_Native_show_time() {
                        return this.admob_Native_show_time;
                    }
                }
            }
        }
    }
}
