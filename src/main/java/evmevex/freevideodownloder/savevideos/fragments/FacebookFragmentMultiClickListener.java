/*
 * Maps one selector to four FacebookFragment click handlers, so a single listener class can be
 * attached to several kinds of views on that screen.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class FacebookFragmentMultiClickListener implements View.OnClickListener {
    /**
     * 0 selects option, 1 selects menu and 2 selects layout; every other value, such as 3 or -1,
     * goes to onItemClick.
     */
    public final int switching_field;
    public final FacebookFragment fragment;

    public FacebookFragmentMultiClickListener(FacebookFragment facebookFragment, int i) {
        this.switching_field = i;
        this.fragment = facebookFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FacebookFragment.onOptionClick(this.fragment, view);
                return;
            case 1:
                FacebookFragment.onMenuClick(this.fragment, view);
                return;
            case 2:
                FacebookFragment.onLayoutClick(this.fragment, view);
                return;
            default:
                FacebookFragment.onItemClick(this.fragment, view);
                return;
        }
    }
}
