/*
 * Sends a click on a view to one of two static handlers of Downloader_Facebook_Fragment, passing
 * along the fragment captured at construction.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class DownloaderFacebookOptionClickListener implements View.OnClickListener {
    /**
     * Only 0 selects onOptionClick; every other value, including 1 or a negative number, selects
     * onMenuClick.
     */
    public final int switching_field;
    public final Downloader_Facebook_Fragment fragment;

    public DownloaderFacebookOptionClickListener(Downloader_Facebook_Fragment fragment, int i) {
        this.switching_field = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                Downloader_Facebook_Fragment.onOptionClick(this.fragment, view);
                return;
            default:
                Downloader_Facebook_Fragment.onMenuClick(this.fragment, view);
                return;
        }
    }
}
