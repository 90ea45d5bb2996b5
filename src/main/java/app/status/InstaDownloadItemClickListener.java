/*
 * Handles taps on a row or its delete button in the Instagram download list, adding one to
 * MyApplication.adCounter for each tap. Action 0 passes the position to the adapter's
 * instagramClick. Any other action opens a confirmation dialog whose Yes button deletes through
 * PhotoDeleteConfirmListener with code 0.
 */
package app.status;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;

public final class InstaDownloadItemClickListener implements View.OnClickListener {
    // 0: open the item, otherwise: ask before deleting it
    public final int action;
    public final InstaDownloadAdapter adapter;
    public final int position;

    public InstaDownloadItemClickListener(InstaDownloadAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        InstaDownloadAdapter instaDownloadAdapter = this.adapter;
        int i = this.position;
        MyApplication.adCounter++;
        if (this.action != 0) {
            // The position was captured at bind time, so both branches check it against the
            // current list size; a tap on a position past the end does nothing.
            if (instaDownloadAdapter.arrayList.size() > i) {
                new MaterialAlertDialogBuilder(instaDownloadAdapter.context, R.style.AlertDialogTheme).setTitle("Delete Photo")
                        .setMessage(R.string.collage_lib_delete_message)
                        .setPositiveButton("Yes", new PhotoDeleteConfirmListener(instaDownloadAdapter, i, v, 0))
                        .setNegativeButton("Cancel", new DialogButtonListener(0)).show();
            }
            return;
        }
        if (instaDownloadAdapter.arrayList.size() > i) {
            instaDownloadAdapter.instagramClick.onClick(i);
        }
    }
}
