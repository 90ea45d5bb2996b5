package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;

import java.util.ArrayList;

import intrinsics.KotlinIntrinsics;

/**
 * The page count comes from count, not from titles. titles needs at least count entries, or
 * getPageTitle throws IndexOutOfBoundsException.
 */
public final class TitlePagerAdapter extends d0_2 {
    public int count;
    public ArrayList<String> titles;

    public TitlePagerAdapter(FragmentManager fragmentManager, int i, ArrayList<String> arrayList) {
        super(fragmentManager);
        KotlinIntrinsics.checkNotNull(fragmentManager);
        this.count = i;
        this.titles = arrayList;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        String str = this.titles.get(i);
        KotlinIntrinsics.checkNotNullExpressionValue(str, "list[position]");
        return str;
    }
}
