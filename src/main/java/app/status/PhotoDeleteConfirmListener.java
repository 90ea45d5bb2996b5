/*
 * Runs when the user confirms a delete. A nonzero action hands everything to
 * PhotoCreationActivity.AllPhotosAdapter.confirmDelete. Action 0 deletes the file named by the
 * list entry, shows a snackbar, asks the media scanner to rescan the path, then drops the entry
 * and refreshes the list. The adapter and callback are held as loose types and cast by action, so
 * their types must match the action given at construction.
 */
package app.status;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import evmevex.freevideodownloder.savevideos.R;
import evmevex.freevideodownloder.savevideos.allactivity.PhotoCreationActivity;

import java.io.File;

public final class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    // 0: delete from the Instagram downloads list, otherwise: handled by the photo creation adapter
    public final int action;
    public final Object adapter;
    public final int position;
    public final KeyEvent.Callback callback;

    public PhotoDeleteConfirmListener(Object adapter, int i, KeyEvent.Callback callback, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = i;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.action != 0) {
            PhotoCreationActivity.AllPhotosAdapter.confirmDelete((PhotoCreationActivity.AllPhotosAdapter) this.adapter, this.position,
                    (PhotoCreationActivity) this.callback, dialog, which);
            return;
        }
        // For action 0, the adapter must be an InstaDownloadAdapter and the callback a View, as
        // InstaDownloadItemClickListener passes them.
        InstaDownloadAdapter instaDownloadAdapter = (InstaDownloadAdapter) this.adapter;
        int i = this.position;
        View view = (View) this.callback;
        // The list entry is itself the file path, the same string InstaDownloadAdapter loads as a
        // preview.
        File file = new File(instaDownloadAdapter.arrayList.get(i));
        if (file.exists()) {
            Object obj = instaDownloadAdapter.arrayList.get(i);
            // Paths containing ".mp4" get the video message; all others get the photo message.
            int i2 = ((String) obj).contains(".mp4") ? R.string.video_deleted : R.string.photo_delete;
            Snackbar.make(view, instaDownloadAdapter.context.getString(i2), -1).show();
            file.delete();
            String file2 = file.toString();
            // Rescanning the deleted path lets the media store update its record; the completion
            // callback ignores the result.
            MediaScannerConnection.scanFile(instaDownloadAdapter.context, new String[]{file2}, null, new ScanCompletedListener());
        }
        // The entry is removed even when the file was already missing, so the list does not keep
        // showing it.
        instaDownloadAdapter.arrayList.remove(i);
        instaDownloadAdapter.notifyDataSetChanged();
    }
}
