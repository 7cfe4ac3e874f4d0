package app.home.click;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.base.BaseFragment;
import app.home.stats.TabPagerAdapter;

/**
 * The new home screen's pages; the chat messages reach the contact list among them through it.
 */
public class ChatListAdapter extends TabPagerAdapter {

    public ChatListAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager, fragments);
    }
}
