/*
 * Feeds a ViewPager with one CategoryPageFragment per page, each created for its index, and takes
 * each page title from the given list.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TitlePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The page count is set separately from titles; if it exceeds the list size, getPageTitle
     * throws IndexOutOfBoundsException for the extra pages.
     */
    public int count;
    public ArrayList<String> titles;

    public TitlePagerAdapter(FragmentManager fragmentManager, int i, ArrayList<String> arrayList) {
        super(fragmentManager);
        Intrinsics.checkNotNull(fragmentManager);
        this.count = i;
        this.titles = arrayList;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Fragment getItem(int i) {
        return CategoryPageFragment.newInstance(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        String str = this.titles.get(i);
        Intrinsics.checkNotNullExpressionValue(str, "list[position]");
        return str;
    }
}
