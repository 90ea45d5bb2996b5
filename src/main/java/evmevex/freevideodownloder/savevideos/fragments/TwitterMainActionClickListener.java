/*
 * Forwards a click to TwitterMainFragment's option, menu or item handler, picked by the selector
 * given at construction, with the fragment passed as the first argument.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class TwitterMainActionClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own cases; every other value falls through to onItemClick.
     */
    public final int switching_field;
    public final TwitterMainFragment fragment;

    public TwitterMainActionClickListener(TwitterMainFragment twitterMainFragment, int i) {
        this.switching_field = i;
        this.fragment = twitterMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                TwitterMainFragment.onOptionClick(this.fragment, view);
                return;
            case 1:
                TwitterMainFragment.onMenuClick(this.fragment, view);
                return;
            default:
                TwitterMainFragment.onItemClick(this.fragment, view);
                return;
        }
    }
}
