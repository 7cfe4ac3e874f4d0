/*
 * Keeps StatTabsView's tab strip in step with its ViewPager by selecting the tab whose index
 * matches the newly selected page; scroll callbacks do nothing.
 */
package app.home.popup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class StatPageChangeListener implements ViewPager.OnPageChangeListener {
  public final StatTabsView owner;

  public StatPageChangeListener(StatTabsView owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    TabLayout.Tab tab = owner.binding.managerStatFragmentTabLayout.getTabAt(position);
    // getTabAt returns null for an index with no tab, so a page past the last tab selects nothing.
    if (tab != null) {
      tab.select();
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}
}
