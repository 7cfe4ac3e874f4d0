/*
 * Pages through tabs held in two public lists that the caller replaces or fills after
 * construction; the pager reads them only when it asks, so the caller calls notifyDataSetChanged
 * after changing them.
 */
package app.salesman.signin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The store lists' tabs: the caller sets fragments and titles after creating it.
 */
public class StoreTabAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public StoreTabAdapter(FragmentManager fm) {
        // Only the visible tab's fragment is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tab beyond the end of titles gets a null title rather than an index error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
