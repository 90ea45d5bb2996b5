package data;

import java.util.ArrayList;

import media.BucketMedia;

/**
 * One DP-creator category: its name and its frames, filled by CreatorCallback into
 * MyApplication.mCategories and read by Activity_DPCreater and the category pages.
 */
public class CategoryItem {
    public final String name;
    public final ArrayList<BucketMedia> frames;

    public CategoryItem(String name, ArrayList<BucketMedia> frames) {
        this.name = name;
        this.frames = frames;
    }
}
