// Stand-in for PRDownloader's com.downloader.OnStartOrResumeListener (the library is not served here).
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
