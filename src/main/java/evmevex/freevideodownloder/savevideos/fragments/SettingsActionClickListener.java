/*
 * Sends a view click to FragmentSettings' option, menu or card handler, according to the selector
 * fixed at construction.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class SettingsActionClickListener implements View.OnClickListener {
    /**
     * 0 selects option and 1 selects menu; every other value, including 2 or a negative number,
     * goes to onCardClick.
     */
    public final int switching_field;
    public final FragmentSettings fragment;

    public SettingsActionClickListener(FragmentSettings fragmentSettings, int i) {
        this.switching_field = i;
        this.fragment = fragmentSettings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FragmentSettings.onOptionClick(this.fragment, view);
                return;
            case 1:
                FragmentSettings.onMenuClick(this.fragment, view);
                return;
            default:
                FragmentSettings.onCardClick(this.fragment, view);
                return;
        }
    }
}
