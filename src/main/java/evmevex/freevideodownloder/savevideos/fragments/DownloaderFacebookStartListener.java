package evmevex.freevideodownloder.savevideos.fragments;

import com.downloader.OnStartOrResumeListener;

import app.stories.StoriesFetcher;

/**
 * Opens the fragment's downloading dialog when a download starts or resumes.
 */
public final class DownloaderFacebookStartListener implements StoriesFetcher.FetcherListener, OnStartOrResumeListener {
    public final Downloader_Facebook_Fragment fragment;

    public DownloaderFacebookStartListener(Downloader_Facebook_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.downloader.OnStartOrResumeListener
    public final void onStartOrResume() {
        this.fragment.DialogDownloading();
    }
}
