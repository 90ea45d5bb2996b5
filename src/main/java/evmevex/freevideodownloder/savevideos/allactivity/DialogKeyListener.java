package evmevex.freevideodownloder.savevideos.allactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import evmevex.freevideodownloder.savevideos.fragments.Downloader_Facebook_Fragment;
import evmevex.freevideodownloder.savevideos.fragments.FragmentInstaDownload;

/**
 * Owner must match kind: 0 is WAStatusActivity, 1 is Downloader_Facebook_Fragment, and anything
 * else is FragmentInstaDownload. Otherwise the cast throws ClassCastException.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public DialogKeyListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The handler's result is returned unchanged, telling the dialog whether the key event was
        // consumed.
        switch (this.kind) {
            case 0:
                return ((WAStatusActivity) this.owner).handleDialogKey(this.dialog, dialogInterface, keyCode, keyEvent);
            case 1:
                return Downloader_Facebook_Fragment.handleDialogKey((Downloader_Facebook_Fragment) this.owner, this.dialog, dialogInterface, keyCode, keyEvent);
            default:
                return FragmentInstaDownload.handleDialogKey((FragmentInstaDownload) this.owner, this.dialog, dialogInterface, keyCode, keyEvent);
        }
    }
}
