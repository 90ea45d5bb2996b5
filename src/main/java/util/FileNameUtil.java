package util;

/**
 * File names for downloaded media, taken from the media URL: the query and fragment are dropped
 * and the last path segment is the name, so the same URL always gives the same name (which is what
 * the "already downloaded" checks rely on).
 */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    /** The URL without its query string and fragment. */
    public static String cleanUrl(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** Same as cleanUrl (the name the Facebook downloader calls it by). */
    public static String normalizeUrl(String url) {
        return cleanUrl(url);
    }

    /** The last path segment of the URL. */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** Same as getFileName (the name the Facebook downloaders call it by). */
    public static String toFileName(String url) {
        return getFileName(url);
    }

    /** The name without a query string, with characters that files may not hold replaced by '_'. */
    public static String cleanFileName(String name) {
        return cleanUrl(name).replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
