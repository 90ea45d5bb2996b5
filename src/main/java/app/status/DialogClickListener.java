/*
 * Dispatches a dialog button press on the action code fixed at construction, so one class serves
 * as many different button listeners. Codes 0 and 1 dismiss, code 4 cancels, and codes 2, 3 and 5
 * pass the dialog and button index to static handlers elsewhere. Any other value goes to
 * Downloader_Facebook_Fragment.onDialogOptionClick.
 */
package app.status;

import android.content.DialogInterface;

import evmevex.freevideodownloder.savevideos.allactivity.CreationActivity;
import evmevex.freevideodownloder.savevideos.allactivity.WhatsappImageViewActivity;
import evmevex.freevideodownloder.savevideos.fragments.Downloader_Facebook_Fragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                CreationActivity.MyAlbumAdapter.onDialogClick(dialog, which);
                return;
            case 3:
                WhatsappImageViewActivity.onDeleteCancelled(dialog, which);
                return;
            case 4:
                // Unlike dismiss, cancel also runs any cancel listener registered on the dialog
                // before the dialog closes.
                dialog.cancel();
                return;
            case 5:
                Downloader_Facebook_Fragment.onDialogButtonClick(dialog, which);
                return;
            default:
                Downloader_Facebook_Fragment.onDialogOptionClick(dialog, which);
                return;
        }
    }
}
