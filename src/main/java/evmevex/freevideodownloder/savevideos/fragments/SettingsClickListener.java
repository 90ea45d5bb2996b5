/*
 * Dispatches a click to one of four FragmentSettings handlers, so one class covers the button,
 * icon, layout and item views on the settings screen.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 selects button, 1 icon and 2 layout; anything else, such as 3 or -1, reaches onItemClick.
     */
    public final int switching_field;
    public final FragmentSettings fragment;

    public SettingsClickListener(FragmentSettings fragmentSettings, int i) {
        this.switching_field = i;
        this.fragment = fragmentSettings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FragmentSettings.onButtonClick(this.fragment, view);
                return;
            case 1:
                FragmentSettings.onIconClick(this.fragment, view);
                return;
            case 2:
                FragmentSettings.onLayoutClick(this.fragment, view);
                return;
            default:
                FragmentSettings.onItemClick(this.fragment, view);
                return;
        }
    }
}
