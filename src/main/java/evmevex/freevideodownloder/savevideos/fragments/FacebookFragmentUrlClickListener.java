/*
 * Passes a click, together with a URL string captured when the listener is built, to one of
 * FacebookFragment's two link handlers.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class FacebookFragmentUrlClickListener implements View.OnClickListener {
    public final int switching_field;
    public final FacebookFragment fragment;
    /**
     * Fixed for each listener, so a view showing a different link needs its own instance.
     */
    public final String url;

    public FacebookFragmentUrlClickListener(FacebookFragment facebookFragment, String str, int i) {
        this.switching_field = i;
        this.fragment = facebookFragment;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 calls onLinkClick; any other selector calls onLinkActionClick with the same URL.
        switch (this.switching_field) {
            case 0:
                FacebookFragment.onLinkClick(this.fragment, this.url, view);
                return;
            default:
                FacebookFragment.onLinkActionClick(this.fragment, this.url, view);
                return;
        }
    }
}
