/*
 * Handles the confirm button of a dialog by branching on a kind code fixed at construction. Kind 0
 * deletes the downloaded copy of a story item from the adapter's folder and resets that row's
 * views. Every other kind passes the dialog and button to the album adapter's confirmDelete. The
 * owner and holder fields are untyped so one class can serve both uses, and each branch casts them
 * to the types it needs.
 */
package app.status;

import android.content.DialogInterface;

import app.stories.MediaItem;
import evmevex.freevideodownloder.savevideos.allactivity.CreationActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

/* Kind 0 deletes a downloaded story file, any other kind passes the click on to the album adapter. */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object holder;

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 0:
                // owner and holder must match the kind, or these casts throw ClassCastException.
                final ImageDownloadDialog imageDownloadDialog = (ImageDownloadDialog)this.owner;
                int n2 = this.position;
                final ImageDownloadDialog.ItemHolder itemHolder = (ImageDownloadDialog.ItemHolder)this.holder;
                Intrinsics.checkNotNullParameter(imageDownloadDialog, "this$0");
                Intrinsics.checkNotNullParameter(itemHolder, "$viewHolder");
                final String folderPath = imageDownloadDialog.folderPath;
                final StringBuilder sb = new StringBuilder();
                sb.append("story_");
                final ArrayList<MediaItem> items = imageDownloadDialog.items;
                Intrinsics.checkNotNull(items);
                sb.append(items.get(n2).fileName);
                // The name is "story_" plus the item's fileName, the same name the download
                // writes, e.g. folderPath "/x" and fileName "a.jpg" give /x/story_a.jpg.
                final File file = new File(folderPath, sb.toString());
                if (file.exists()) {
                    file.delete();
                }
                // 8 is View.GONE and 0 is View.VISIBLE, the reverse of what a completed download
                // sets.
                itemHolder.progressLayout.setVisibility(8);
                itemHolder.statusView.setVisibility(0);
                imageDownloadDialog.notifyDataSetChanged();
                break;
            default:
                final CreationActivity.MyAlbumAdapter myAlbumAdapter = (CreationActivity.MyAlbumAdapter)this.owner;
                n2 = this.position;
                // holder is cast to the activity here, and the dialog and pressed button pass
                // through unchanged.
                CreationActivity.MyAlbumAdapter.confirmDelete(myAlbumAdapter, n2, (CreationActivity)this.holder, dialog, which);
                break;
        }
    }
    
    public ConfirmDialogListener(final Object owner, final int position, final int kind, final Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
