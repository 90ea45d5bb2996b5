package evmevex.freevideodownloder.savevideos.allactivity;

import android.content.DialogInterface;

import dialogs.ConfirmDialog;

import evmevex.freevideodownloder.savevideos.fragments.Downloader_Facebook_Fragment;

/**
 * Owner must match kind: 0 is WhatsappImageViewActivity, 1 is ConfirmDialog, and other values are
 * Downloader_Facebook_Fragment. A mismatch throws ClassCastException.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ((WhatsappImageViewActivity) this.owner).onDeleteConfirmed(dialogInterface, which);
                return;
            case 1:
                // Notifies the dialog's callback, then closes the dialog
                ConfirmDialog confirmDialog = (ConfirmDialog) this.owner;
                confirmDialog.callback.onConfirm();
                // Cancel follows the callback, so the dialog is still open while onConfirm runs.
                // If onConfirm throws, the dialog stays open.
                dialogInterface.cancel();
                return;
            default:
                Downloader_Facebook_Fragment.onLogoutConfirmed((Downloader_Facebook_Fragment) this.owner, dialogInterface, which);
        }
    }

    public DialogButtonListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
