package app.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;

import java.util.ArrayList;

/**
 * Pages come from fragments, which the caller fills. The page count always equals its size.
 */
public final class PagerViewsAdapter extends a0_2 {
    public final ArrayList fragments = new ArrayList<>();

    public PagerViewsAdapter(androidx.fragment.app.v_2 fm) {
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
