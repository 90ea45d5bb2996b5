package app.stories;

import android.content.Context;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.text.DecimalFormat;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evmevex.freevideodownloder.savevideos.MyApplication;
import kotlin.Pair;

/**
 * Facebook helpers for the logged-in account: the cookie that MainLoginScreen saved under
 * "FbCOOKIES_Id", the account id (c_user) in it, the page token fb_dtsg, and pages loaded with
 * them. getFbDtsg and PageLoader do network work, so they run off the main thread.
 */
public final class FbFunctions {
    public Context context;
    public final String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.60 Safari/537.36";

    public FbFunctions(Context context) {
        this.context = context;
    }

    /**
     * The saved cookie and the account id taken from its c_user entry ("" when not logged in).
     */
    public static Pair<String, String> getAccount() {
        String cookie = MyApplication.prefs.getString("FbCOOKIES_Id", "");
        String userId = "";
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String entry = part.trim();
                if (entry.startsWith("c_user=")) {
                    userId = entry.substring("c_user=".length());
                }
            }
        }
        return new Pair<>(cookie, userId);
    }

    /**
     * Loads facebook.com with the saved cookie and returns its fb_dtsg token, or "" when the page
     * holds none.
     */
    public String getFbDtsg() {
        try {
            String html = new PageLoader("https://www.facebook.com/").call().html();
            Matcher matcher = Pattern.compile("\"DTSGInitialData\",\\[\\],\\{\"token\":\"([^\"]+)\"").matcher(html);
            if (matcher.find()) {
                return matcher.group(1);
            }
            matcher = Pattern.compile("name=\"fb_dtsg\" value=\"([^\"]+)\"").matcher(html);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A size in bytes as text, e.g. 1536 gives "1.5 KB" and 5242880 gives "5 MB".
     */
    public String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Loads one page as the logged-in account.
     */
    public final class PageLoader implements Callable<Document> {
        public final String url;

        public PageLoader(String url) {
            this.url = url;
        }

        @Override
        public Document call() throws Exception {
            return Jsoup.connect(url)
                    .userAgent(userAgent)
                    .header("cookie", MyApplication.prefs.getString("FbCOOKIES_Id", ""))
                    .maxBodySize(1024 * 1024 * 10)
                    .method(Connection.Method.GET)
                    .execute()
                    .parse();
        }
    }
}
