/*
 * Dispatches view clicks to one of three Downloader_Facebook_Fragment handlers, chosen by a
 * selector set once at construction, with the fragment passed as the first argument.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class FacebookDownloaderClickListener implements View.OnClickListener {
    /**
     * Selector values are 0 for onButtonClick and 1 for onIconClick; anything else goes to
     * onLayoutClick.
     */
    public final int switching_field;
    public final Downloader_Facebook_Fragment fragment;

    public FacebookDownloaderClickListener(Downloader_Facebook_Fragment fragment, int i) {
        this.switching_field = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                Downloader_Facebook_Fragment.onButtonClick(this.fragment, view);
                return;
            case 1:
                Downloader_Facebook_Fragment.onIconClick(this.fragment, view);
                return;
            default:
                Downloader_Facebook_Fragment.onLayoutClick(this.fragment, view);
                return;
        }
    }
}
