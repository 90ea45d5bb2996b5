/*
 * Forwards a view click to FacebookFragment's button handler or icon handler, depending on the
 * selector given at construction.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class FacebookFragmentClickListener implements View.OnClickListener {
    /**
     * 0 means onButtonClick; any other value, not just 1, means onIconClick.
     */
    public final int switching_field;
    public final FacebookFragment fragment;

    public FacebookFragmentClickListener(FacebookFragment facebookFragment, int i) {
        this.switching_field = i;
        this.fragment = facebookFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FacebookFragment.onButtonClick(this.fragment, view);
                return;
            default:
                FacebookFragment.onIconClick(this.fragment, view);
                return;
        }
    }
}
