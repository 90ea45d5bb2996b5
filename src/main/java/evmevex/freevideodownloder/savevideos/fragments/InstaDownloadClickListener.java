/*
 * Routes a click to the button, icon or layout handler of the FragmentInstaDownload instance
 * captured when the listener is built.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class InstaDownloadClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance: 0 is button, 1 is icon and everything else is layout, so views with
     * different actions each need their own listener.
     */
    public final int switching_field;
    public final FragmentInstaDownload fragment;

    public InstaDownloadClickListener(FragmentInstaDownload fragmentInstaDownload, int i) {
        this.switching_field = i;
        this.fragment = fragmentInstaDownload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FragmentInstaDownload.onButtonClick(this.fragment, view);
                return;
            case 1:
                FragmentInstaDownload.onIconClick(this.fragment, view);
                return;
            default:
                FragmentInstaDownload.onLayoutClick(this.fragment, view);
                return;
        }
    }
}
