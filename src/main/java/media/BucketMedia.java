package media;

/**
 * One frame image of a DP-creator category, as kept in MyApplication.bucketMedia under its
 * category id.
 */
public class BucketMedia {
    public String categoryName;
    public Boolean isPro;
    public String previewUrl;
}
