// Stand-in for PRDownloader's com.downloader.request.DownloadRequest (the library is not served here; kept in com.downloader).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download: an HTTP GET of url written to dirPath/fileName on a background thread. The
 * listeners are called on the main thread: start, progress after each chunk, then complete, error
 * or cancel. The file is written under a ".temp" name and renamed when the body is complete.
 */
public class DownloadRequest {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * Downloads here are never paused, so this listener is not called.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download and returns its id (for PRDownloader.cancel).
     */
    public int start(OnDownloadListener onDownloadListener) {
        int downloadId = PRDownloader.nextDownloadId();
        PRDownloader.runningRequests.put(downloadId, this);
        Thread thread = new Thread(() -> {
            try {
                download(onDownloadListener);
            } finally {
                PRDownloader.runningRequests.remove(downloadId);
            }
        }, "PRDownloader-" + downloadId);
        thread.start();
        return downloadId;
    }

    void cancel() {
        cancelled = true;
    }

    private void download(OnDownloadListener onDownloadListener) {
        if (onStartOrResumeListener != null) {
            postToMain(onStartOrResumeListener::onStartOrResume);
        }
        File file = new File(dirPath, fileName);
        File tempFile = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            int responseCode = connection.getResponseCode();
            if (responseCode >= 400) {
                Error error = new Error("HTTP " + responseCode + " for " + url);
                postToMain(() -> onDownloadListener.onError(error));
                return;
            }
            long totalBytes = connection.getContentLengthLong();
            tempFile.getParentFile().mkdirs();
            long currentBytes = 0;
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    output.write(buffer, 0, count);
                    currentBytes += count;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(currentBytes, totalBytes);
                        postToMain(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled) {
                tempFile.delete();
                if (onCancelListener != null) {
                    postToMain(onCancelListener::onCancel);
                }
                return;
            }
            file.delete();
            if (!tempFile.renameTo(file)) {
                throw new IOException("cannot rename " + tempFile + " to " + file);
            }
            postToMain(onDownloadListener::onDownloadComplete);
        } catch (IOException | RuntimeException exception) {
            tempFile.delete();
            Error error = new Error(exception.toString());
            postToMain(() -> onDownloadListener.onError(error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void postToMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
