// Stand-in for PRDownloader's com.downloader.PRDownloader (com.mindorks.android:prdownloader is not served here).
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {

    private static final AtomicInteger lastDownloadId = new AtomicInteger();
    static final Map<Integer, DownloadRequest> runningRequests = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /**
     * Starts describing a download of url into the file dirPath/fileName.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Stops the running download with this id; its cancel listener is called on the main thread.
     */
    public static void cancel(int downloadId) {
        DownloadRequest request = runningRequests.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    static int nextDownloadId() {
        return lastDownloadId.incrementAndGet();
    }
}
