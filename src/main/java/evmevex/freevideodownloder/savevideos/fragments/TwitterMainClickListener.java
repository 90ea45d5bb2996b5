/*
 * Routes a view click to TwitterMainFragment's button, icon or layout handler, based on the
 * selector set when the listener is created.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class TwitterMainClickListener implements View.OnClickListener {
    /**
     * 0 selects button and 1 selects icon; all other values, negative ones included, reach
     * onLayoutClick.
     */
    public final int switching_field;
    public final TwitterMainFragment fragment;

    public TwitterMainClickListener(TwitterMainFragment twitterMainFragment, int i) {
        this.switching_field = i;
        this.fragment = twitterMainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                TwitterMainFragment.onButtonClick(this.fragment, view);
                return;
            case 1:
                TwitterMainFragment.onIconClick(this.fragment, view);
                return;
            default:
                TwitterMainFragment.onLayoutClick(this.fragment, view);
                return;
        }
    }
}
