package ui.dpcreater;

/**
 * One image found by MyApplication.loadBuckets: its file path and the name of its bucket.
 */
public class MediaItem {
    public String path;
    public String bucketName;
}
