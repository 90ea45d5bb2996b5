/*
 * Forwards a click inside a bottom sheet to Downloader_Facebook_Fragment's positive or negative
 * sheet handler. Both the fragment and the sheet are handed over, so the handler can act on
 * either.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DownloaderFacebookSheetClickListener implements View.OnClickListener {
    /**
     * 0 picks the positive handler; any other value picks the negative one, so a wrong selector
     * makes the view act as the negative button.
     */
    public final int switching_field;
    public final Downloader_Facebook_Fragment fragment;
    public final BottomSheetDialog dialog;

    public DownloaderFacebookSheetClickListener(Downloader_Facebook_Fragment fragment, BottomSheetDialog dialog, int i) {
        this.switching_field = i;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                Downloader_Facebook_Fragment.onSheetPositiveClick(this.fragment, this.dialog, view);
                return;
            default:
                Downloader_Facebook_Fragment.onSheetNegativeClick(this.fragment, this.dialog, view);
                return;
        }
    }
}
