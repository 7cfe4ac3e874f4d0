package app.home.click;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.cert.audit.TabPagerAdapter;

/**
 * The new home screen's pages (one per bottom tab); the chat messages reach the contact list among
 * them through fragments, which holds the same pages as the home's fragments.
 */
public class ChatListAdapter extends TabPagerAdapter {
    public final List<BaseFragment> fragments;

    public ChatListAdapter(FragmentManager fragmentManager, List<BaseFragment> pages, List<String> titles) {
        super(fragmentManager, new ArrayList<Fragment>(pages), titles);
        this.fragments = pages;
    }
}
