/*
 * Moves StatTabsView's ViewPager to the selected tab and posts a TabSwitchEvent carrying the tab
 * position and the matching fragment's RecyclerView.
 */
package app.home.popup;

import androidx.viewpager.widget.ViewPager;

import app.home.click.StatFragment;
import app.home.event.TabSwitchEvent;
import app.event.EventBusHelper;

import com.google.android.material.tabs.TabLayout;

public final class StatTabSelectedListener implements TabLayout.OnTabSelectedListener {
  public final StatTabsView owner;

  public StatTabSelectedListener(StatTabsView owner) {
    this.owner = owner;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    if (tab != null) {
      ViewPager viewPager = this.owner.binding.managerStatFragmentViewPager;
      viewPager.setCurrentItem(tab.getPosition());
      int position = tab.getPosition();
      // Fragments are looked up by tab position, so the list needs an entry for every tab that can
      // be selected; otherwise get throws IndexOutOfBoundsException.
      StatFragment statFragment = this.owner.fragments.get(position);
      EventBusHelper.post(new TabSwitchEvent(position, statFragment.getRecyclerView()));
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}
}
