package androidx.activity;

import android.webkit.MimeTypeMap;

/**
 * App-wide values shared between screens under the names the code uses.
 */
public final class SharedValues {
    /** Facebook downloader: the "already downloaded" toast was shown for this download. */
    public static boolean facebookDownloadedToastShown = false;
    /** WhatsApp status filter: "all", ".jpg" or ".mp4"; "" until one is chosen. */
    public static String statusFilter = "";
    /** Instagram downloader: the "already downloaded" toast was shown for this download. */
    public static boolean instagramDownloadedToastShown = false;
    /** File name of the media being played or saved. */
    public static String mediaFileName;
    /** Source of that media: "fb" for Facebook, "Insta" for Instagram. */
    public static String mediaSource;

    /**
     * MIME type for the extension of a path or URL, or null when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
    }
}
