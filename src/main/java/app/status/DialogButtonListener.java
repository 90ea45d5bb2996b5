/*
 * Routes a dialog button press by the integer action fixed at construction. Codes 0 and 2 only
 * dismiss the dialog, codes 1 and 3 forward the dialog and the pressed button index to static
 * handlers in other screens, and any other value falls through to
 * FragmentInstaDownload.onDialogCancel.
 */
package app.status;

import android.content.DialogInterface;

import evmevex.freevideodownloder.savevideos.allactivity.PhotoCreationActivity;
import evmevex.freevideodownloder.savevideos.fragments.Downloader_Facebook_Fragment;
import evmevex.freevideodownloder.savevideos.fragments.FragmentInstaDownload;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Because default catches every code not listed, an unexpected action does not fail; it
        // runs the FragmentInstaDownload handler.
        switch (this.action) {
            // Action 0 is the Cancel button used by InstaDownloadItemClickListener.
            case 0:
                dialog.dismiss();
                return;
            case 1:
                PhotoCreationActivity.AllPhotosAdapter.dismissDialog(dialog, which);
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                Downloader_Facebook_Fragment.onDialogChoiceClick(dialog, which);
                return;
            default:
                FragmentInstaDownload.onDialogCancel(dialog, which);
                return;
        }
    }
}
