/*
 * Forwards a view click to FragmentInstaDownload's option, menu or item handler, chosen by the
 * selector stored at construction.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class InstaDownloadActionClickListener implements View.OnClickListener {
    /**
     * 0 selects onOptionClick and 1 selects onMenuClick; any other number, negative ones too,
     * selects onItemClick.
     */
    public final int switching_field;
    public final FragmentInstaDownload fragment;

    public InstaDownloadActionClickListener(FragmentInstaDownload fragmentInstaDownload, int i) {
        this.switching_field = i;
        this.fragment = fragmentInstaDownload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FragmentInstaDownload.onOptionClick(this.fragment, view);
                return;
            case 1:
                FragmentInstaDownload.onMenuClick(this.fragment, view);
                return;
            default:
                FragmentInstaDownload.onItemClick(this.fragment, view);
                return;
        }
    }
}
