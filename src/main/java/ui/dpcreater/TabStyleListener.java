/*
 * Tab listener that reacts only to selection, clearing tooltip text across the whole tab strip;
 * reselecting and unselecting do nothing.
 */
package ui.dpcreater;

import androidx.appcompat.widget.TooltipCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * On each selection, every tab's view has its tooltip cleared, not only the selected one.
 */
public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // A tab missing at an index counted by getTabCount makes this throw
            // NullPointerException and stops the loop.
            Objects.requireNonNull(tabAt);

            TooltipCompat.setTooltipText(tabAt.view, null);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public TabStyleListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
