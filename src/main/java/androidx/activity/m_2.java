package androidx.activity;

import android.webkit.MimeTypeMap;

/**
 * App-wide values shared between screens under the names the code uses.
 */
public final class m_2 {
    /** Facebook downloader: the "already downloaded" toast was shown for this download. */
    public static boolean v = false;
    /** WhatsApp status filter: "all", ".jpg" or ".mp4"; "" until one is chosen. */
    public static String w = "";
    /** Instagram downloader: the "already downloaded" toast was shown for this download. */
    public static boolean x = false;
    /** File name of the media being played or saved. */
    public static String y_3;
    /** Source of that media: "fb" for Facebook, "Insta" for Instagram. */
    public static String z;

    /**
     * MIME type for the extension of a path or URL, or null when the extension is unknown.
     */
    public static String p(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
    }
}
