/*
 * Hands a pager a fixed list of fragments, each page's tab title taken from the same index of a
 * parallel list.
 */
package app.cert.audit;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> titleList) {
        super(fragmentManager);
        // The given lists replace the empty defaults by reference.
        fragments = fragmentList;
        titles = titleList;
        // A size mismatch is only logged; construction goes on, and getPageTitle throws
        // IndexOutOfBoundsException for any position past the end of titles.
        if (fragments.size() != titles.size()) {
            try {
                throw new Exception("page页列表和tab项列表大小不一致");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
