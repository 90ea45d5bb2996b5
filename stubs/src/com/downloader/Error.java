// Stand-in for PRDownloader's com.downloader.Error (the library is not served here).
package com.downloader;

/**
 * Why a download failed: an HTTP error status or a connection/file exception.
 */
public class Error {

    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "com.downloader.Error: " + message;
    }
}
