/*
 * Hands a URL to the system DownloadManager, which saves it as folder/fileName, sends the WebView
 * cookies for that URL, and shows a notification that remains after completion.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import evmevex.freevideodownloder.savevideos.dp_download.activities.Activity_ImageShow_DP;

import java.io.File;

public final class FileDownloader {
    public final Context context;

    public FileDownloader(Activity_ImageShow_DP activity_ImageShow_DP) {
        this.context = activity_ImageShow_DP;
    }

    public final void enqueueDownload(String str, String str2, String str3) {
        // Spaces become %20 so the parsed Uri is valid; the cookie lookup below still uses the
        // unescaped URL.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(str.replaceAll(" ", "%20")));
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(str));
        request.setDescription("Downloading file...");
        request.setTitle(str3);
        request.allowScanningByMediaScanner();
        // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED.
        request.setNotificationVisibility(1);
        request.setDestinationUri(Uri.fromFile(new File(str2 + File.separator + str3)));
        DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
        // With no download service, the request is dropped without any error.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }
}
