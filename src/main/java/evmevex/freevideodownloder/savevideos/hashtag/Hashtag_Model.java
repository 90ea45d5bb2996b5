/*
 * Plain data holders for a hashtag response: a status flag and a list of categories. Each category
 * holds an id, a name and a list of HashTag entries, and each entry has a category, a tag name and
 * a detail. Fields are public with read-only getters. Data.getName is the value the list adapter
 * matches to choose icons.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

import java.util.ArrayList;

public class Hashtag_Model {
    /**
     * Getters return fields exactly as they are set, so an unset list comes back as null.
     */
    public ArrayList<Data> data;
    public boolean status;

    public static class Data {
        public ArrayList<HashTag> hashtag;
        public int id;
        public String name;

        public static class HashTag {
            public String category;
            public String tag_name;
            public String tag_name_detail;

            public String getCategory() {
                return this.category;
            }

            public String getTag_name() {
                return this.tag_name;
            }

            public String getTag_name_detail() {
                return this.tag_name_detail;
            }
        }

        public ArrayList<HashTag> getHashtag() {
            return this.hashtag;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public boolean isStatus() {
        return this.status;
    }
}
