package evmevex.freevideodownloder.savevideos.fragments;

import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import evmevex.freevideodownloder.savevideos.models.Tray;

/**
 * Each method expects target to be a different class, so calling one whose type does not match
 * target throws ClassCastException.
 */
public final class DownloadProgressListener implements OnProgressListener, OnStartOrResumeListener {
    // Each callback casts this to the type it was created for.
    public final Object target;

    public DownloadProgressListener(Object obj) {
        target = obj;
    }

    /**
     * Needs target to be a StoryObserver (the story tray tap).
     */
    public final void handleTray(final int index, final Tray tray) {
        ((StoryObserver) target).openStoryDetail(index, tray);
    }

    @Override // com.downloader.OnProgressListener
    public final void onProgress(Progress progress) {
        // Needs target to be a Downloader_Facebook_Fragment.
        Downloader_Facebook_Fragment.onDownloadProgress((Downloader_Facebook_Fragment) target, progress);
    }

    @Override // com.downloader.OnStartOrResumeListener
    public final void onStartOrResume() {
        ((FacebookFragment) target).progDownloading();
    }
}
