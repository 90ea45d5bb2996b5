/*
 * Holds the category list returned by GetCreater: a status flag plus data, where each category has
 * a name, an id and its own list of Image entries, each with an id, cat_id and preview string. No
 * field is annotated, so every field name is also its JSON key.
 */
package evmevex.freevideodownloder.savevideos.models;

import java.util.ArrayList;

public class Creater_Model {
    public ArrayList<Data> data;
    public boolean status;

    public boolean isStatus() {
        return this.status;
    }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public class Data {
        public String cat_name;

        public int id;
        public ArrayList<Image> image;

        public int getId() {
            return this.id;
        }

        public String getCat_name() {
            return this.cat_name;
        }

        public ArrayList<Image> getImage() {
            return this.image;
        }

        public class Image {
            public int cat_id;

            public int id;

            public String preview;

            public int getId() {
                return this.id;
            }


            public int getCat_id() {
                return this.cat_id;
            }

            public String getPreview() {
                return this.preview;
            }
        }
    }
}
