package evmevex.freevideodownloder.savevideos.fragments;

import com.downloader.OnStartOrResumeListener;

import app.stories.StoriesFetcher;

/**
 * Reloads the stories row when StoriesFetcher has cached a page, and opens the fragment's
 * downloading dialog when a download starts or resumes.
 */
public final class DownloaderFacebookStartListener implements StoriesFetcher.FetcherListener, OnStartOrResumeListener {
    public final Downloader_Facebook_Fragment fragment;

    public DownloaderFacebookStartListener(Downloader_Facebook_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.stories.StoriesFetcher.FetcherListener
    public final void onStoriesLoaded() {
        this.fragment.loadSavedStories();
    }

    @Override // com.downloader.OnStartOrResumeListener
    public final void onStartOrResume() {
        this.fragment.DialogDownloading();
    }
}
