/*
 * Feeds a view pager from the public fragments list: the page count is the list size, and page n
 * is the n-th fragment added, so callers fill the list themselves.
 */
package app.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class PagerViewsAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments = new ArrayList<>();

    public PagerViewsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
