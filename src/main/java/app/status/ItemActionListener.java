/*
 * Handles clicks on a row of the story download list by branching on a kind code fixed at
 * construction. Kind 0 checks connectivity, shows a progress dialog that cannot be cancelled and
 * stores it on the adapter, then starts a PRDownloader download of the item's url into the
 * adapter's folder. The download's result goes to DownloadProgressListener, which dismisses that
 * dialog. Any other kind opens a confirmation dialog whose Yes button is a kind-0
 * ConfirmDialogListener, which deletes the same file.
 */
package app.status;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.stories.MediaItem;
import evmevex.freevideodownloder.savevideos.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/* Kind 0 downloads the story item, any other kind asks to delete the downloaded file. */
public final class ItemActionListener implements View.OnClickListener {
    /**
     * 0 selects download; any other value selects the delete prompt.
     */
    public final int kind;
    public final int position;
    public final ImageDownloadDialog.ItemHolder viewHolder;
    public final ImageDownloadDialog adapter;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final ImageDownloadDialog imageDownloadDialog = this.adapter;
                int n = this.position;
                final ImageDownloadDialog.ItemHolder itemHolder = this.viewHolder;
                Intrinsics.checkNotNullParameter(imageDownloadDialog, "this$0");
                Intrinsics.checkNotNullParameter(itemHolder, "$viewHolder");
                // With no connection, nothing is downloaded and no progress dialog appears.
                if (!imageDownloadDialog.isConnected()) {
                    Toast.makeText(imageDownloadDialog.context, "Check Internet Connection", 0).show();
                    return;
                }
                ArrayList<MediaItem> items = imageDownloadDialog.items;
                Intrinsics.checkNotNull(items);
                // position indexes the adapter's items list, which must be non-null here, or
                // checkNotNull throws.
                String url = items.get(n).url;
                final String folderPath = imageDownloadDialog.folderPath;
                final StringBuilder sb = new StringBuilder();
                sb.append("story_");
                ArrayList<MediaItem> items2 = imageDownloadDialog.items;
                Intrinsics.checkNotNull(items2);
                sb.append(items2.get(n).fileName);
                // Local file name, e.g. fileName "b.mp4" becomes story_b.mp4 inside folderPath;
                // ShareOrOpenListener and ConfirmDialogListener rebuild the same name to find the
                // file.
                final String string = sb.toString();
                final LinearLayout progressLayout = itemHolder.progressLayout;
                final TextView statusView = itemHolder.statusView;
                (imageDownloadDialog.progressDialog = new ProgressDialog(imageDownloadDialog.context)).setMessage("Downloading...");
                final Dialog progressDialog2 = imageDownloadDialog.progressDialog;
                Intrinsics.checkNotNull(progressDialog2);
                // A non-cancelable dialog stays up until DownloadProgressListener dismisses it on
                // completion or error.
                progressDialog2.setCancelable(false);
                final Dialog progressDialog3 = imageDownloadDialog.progressDialog;
                Intrinsics.checkNotNull(progressDialog3);
                progressDialog3.show();
                // The start, pause, cancel and progress callbacks are empty, so only completion
                // and error change the UI.
                PRDownloader.download(url, folderPath, string).build().setOnStartOrResumeListener(() -> {
                }).setOnPauseListener(() -> {
                }).setOnCancelListener(() -> {
                }).setOnProgressListener(progress -> {
                }).start(new DownloadProgressListener(progressLayout, statusView, imageDownloadDialog));
                return;
            default:
                final ImageDownloadDialog imageDownloadDialog2 = this.adapter;
                final int n3 = this.position;
                final ImageDownloadDialog.ItemHolder itemHolder2 = this.viewHolder;
                Intrinsics.checkNotNullParameter(imageDownloadDialog2, "this$0");
                Intrinsics.checkNotNullParameter(itemHolder2, "$viewHolder");
                try {
                    // The same position and view holder go to the confirm handler so it deletes
                    // the matching file and resets this row; Cancel gets a DialogClickListener
                    // with kind 1.
                    new MaterialAlertDialogBuilder(imageDownloadDialog2.context, R.style.AlertDialogTheme).setTitle("Delete Photo").setMessage(R.string.collage_lib_delete_message).setPositiveButton("Yes", new ConfirmDialogListener(imageDownloadDialog2, n3, 0, itemHolder2)).setNegativeButton("Cancel", new DialogClickListener(1)).show();
                }
                catch (Exception ex) {
                    // A failure while building or showing the dialog is printed and the click does
                    // nothing more.
                    ex.printStackTrace();
                }
                return;
        }
    }

    public ItemActionListener(final ImageDownloadDialog adapter, final int position, final ImageDownloadDialog.ItemHolder viewHolder, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }
}
