/*
 * Routes a dialog button click to one of five fragment handlers, chosen by an integer fixed at
 * construction, so one listener class serves several screens. No fragment is held; only the dialog
 * and the clicked view are passed on.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Read on each click: 0 to 3 each pick a fixed handler, and any other value, negative
     * included, falls through to TwitterMainFragment.
     */
    public final int switching_field;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int i) {
        this.switching_field = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                Downloader_Facebook_Fragment.onDialogButtonClick(this.dialog, view);
                return;
            case 1:
                FacebookFragment.onDialogButtonClick(this.dialog, view);
                return;
            case 2:
                FragmentInstaDownload.onDialogButtonClick(this.dialog, view);
                return;
            case 3:
                FragmentSettings.onDialogButtonClick(this.dialog, view);
                return;
            // Catches every value other than 0 to 3, so an out-of-range selector still reaches a
            // handler instead of doing nothing.
            default:
                TwitterMainFragment.onDialogButtonClick(this.dialog, view);
                return;
        }
    }
}
