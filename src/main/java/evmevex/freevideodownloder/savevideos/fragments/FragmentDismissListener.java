/*
 * Sends a dialog's dismiss event to a fragment's handler, choosing between
 * Downloader_Facebook_Fragment and FragmentInstaDownload by selector.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int switching_field;
    /**
     * Held as the base Fragment type and cast when the dialog is dismissed, so its runtime class
     * must match the selector or a ClassCastException is thrown.
     */
    public final Fragment fragment;

    public FragmentDismissListener(Fragment fragment, int i) {
        this.switching_field = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // 0 expects a Downloader_Facebook_Fragment; any other value expects a
        // FragmentInstaDownload.
        switch (this.switching_field) {
            case 0:
                Downloader_Facebook_Fragment.onDialogDismiss((Downloader_Facebook_Fragment) this.fragment, dialogInterface);
                return;
            default:
                FragmentInstaDownload.onDialogDismiss((FragmentInstaDownload) this.fragment, dialogInterface);
                return;
        }
    }
}
