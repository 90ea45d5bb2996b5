/*
 * Tab listener that keeps a ViewPager on the page matching the selected tab and clears tooltip
 * text from every tab view. Reselection and unselection only check their argument.
 */
package ui.dpcreater;

import androidx.appcompat.widget.TooltipCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabViewPagerSyncListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int position = tab.getPosition();
        // The tab position is used directly as the page index, so selecting tab 2 shows page 2.
        viewPager.setCurrentItem(position);
        // Every tab view, selected or not, has its tooltip cleared; a null tab or view is caught by
        // the check before the call.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            TabLayout.TabView tabView = tabAt != null ? tabAt.view : null;
            Intrinsics.checkNotNull(tabView);

            TooltipCompat.setTooltipText(tabView, null);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    public TabViewPagerSyncListener(ViewPager viewPager, TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
