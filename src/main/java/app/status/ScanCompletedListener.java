/*
 * Supplies the completion callback that MediaScannerConnection.scanFile requires, ignoring the
 * scanned path and URI.
 */
package app.status;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
