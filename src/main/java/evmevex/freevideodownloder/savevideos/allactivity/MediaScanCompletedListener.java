package evmevex.freevideodownloder.savevideos.allactivity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Holds no activity reference, only kind, and kind chooses which static scan callback receives the
 * path and uri.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public MediaScanCompletedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.kind) {
            case 0:
                PhotoCreationActivity.AllPhotosAdapter.onScanCompleted(path, uri);
                return;
            default:
                WhatsappImageViewActivity.onScanCompleted(path, uri);
        }
    }
}
