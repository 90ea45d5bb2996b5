/*
 * Pager adapter that serves fragments from the list given at construction, so page count and order
 * follow that list. The list is kept by reference, so later changes to it show through; a position
 * outside it throws IndexOutOfBoundsException.
 */
package app.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager supportFragmentManager, ArrayList arrayList) {
        super(supportFragmentManager);
        this.fragments = arrayList;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
