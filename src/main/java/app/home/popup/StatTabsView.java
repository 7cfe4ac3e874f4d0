/*
 * Inflates a tab strip above a ViewPager and adds four titled tabs whose text takes the highlight
 * color while selected. The fragments list, indexed by tab position, is read by
 * StatTabSelectedListener and updated by setStatType, which pushes a new stat type to every
 * fragment and reloads its data. StatPageChangeListener and StatTabSelectedListener keep the pager
 * and tabs in step. The nested StatPagerAdapter serves a list of fragments to a ViewPager,
 * reporting zero pages while the list is null.
 */
package app.home.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.databinding.StatFragmentManagerStatBinding;
import cn.pelrino.salesman.component.home.stats.ManagerStatAdapter;
import app.home.click.StatFragment;
import app.home.model.StoreRank;
import app.base.BaseFragment;
import app.main.core.base.list.PageLoader;
import cn.pelrino.salesman.R;
import app.ui.text.TextHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatTabsView extends LinearLayout {
  public StatFragmentManagerStatBinding binding;

  public androidx.fragment.app.FragmentActivity fragmentManager;

  /**
   * List order sets tab order: index 0 becomes the first tab and the default selection.
   */
  public final ArrayList<String> tabTitles =
      CollectionsKt.arrayListOf("个人统计", "团队统计", "城市统计", "省区统计");

  /**
   * Holds one fragment per tab, at the same index as its tab.
   */
  public final ArrayList<StatFragment> fragments = new ArrayList<>();

  public boolean enabled = true;

  public StatTabsView(Context context, boolean enabled) {
    super(context);
    // Inflated against this view so its XML layout params apply, then added explicitly because
    // attachToRoot is false.
    View root =
        LayoutInflater.from(context).inflate(R.layout.stat_tabs, this, false);
    addView(root);
    TabLayout tabLayout = root.findViewById(R.id.managerStatFragmentTabLayout);
    String missingId;
    // If a required view is missing, construction ends with a NullPointerException naming it; the
    // tab layout is checked before the ViewPager.
    if (tabLayout != null) {
      ViewPager viewPager = root.findViewById(R.id.managerStatFragmentViewPager);
      if (viewPager != null) {
        StatFragmentManagerStatBinding binding =
            new StatFragmentManagerStatBinding((ConstraintLayout) root, tabLayout, viewPager);
        this.binding = binding;
        this.enabled = enabled;
        // States pair with colors by index: selected text gets app_highlight_color and any other
        // state gets color_text_black.
        int[][] states = new int[][] {
            new int[] { android.R.attr.state_selected },
            new int[] { -android.R.attr.state_selected }
        };
        int[] colors = new int[] {
            getResources().getColor(R.color.app_highlight_color),
            getResources().getColor(R.color.color_text_black)
        };
        // Each tab gets a custom view whose text color follows the selected state.
        for (String title : tabTitles) {
          TabLayout.Tab tab = this.binding.managerStatFragmentTabLayout.newTab();
          TabLayout tabContainer = this.binding.managerStatFragmentTabLayout;
          // Only the first tab added is selected, since the tab count is 0 only at that point.
          tabContainer.addTab(tab, tabContainer.getTabCount() == 0);
          tab.setCustomView(R.layout.stat_tab_);
          View customView = tab.getCustomView();
          // If the custom layout has no tvTab, tv is null and the tab keeps an untitled custom
          // view.
          TextView tv = customView != null ? customView.findViewById(R.id.tvTab) : null;
          if (tv != null) {
            tv.setText(title);
          }
          if (tv != null) {
            tv.setTextSize(14.0f);
          }
          if (tv != null) {
            TextHelper.setTextColorStates(states, colors, tv);
          }
        }
        return;
      }
      missingId = "managerStatFragmentViewPager";
    } else {
      missingId = "managerStatFragmentTabLayout";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Sets the type on each fragment, switches its adapter's percent mode to match and reloads its
   * page loader through refresh(false); a fragment whose adapter or loader is null still receives
   * the new type.
   */
  public final void setStatType(int type) {
    ArrayList<StatFragment> copy = fragments;
    for (StatFragment fragment : copy) {
      fragment.statType = type;
      ManagerStatAdapter adapter = fragment.statAdapter;
      if (adapter != null) {
        adapter.setPercentMode(type);
      }
      PageLoader<StoreRank> loader = fragment.pageLoader;
      if (loader != null) {
        loader.refresh(false);
      }
    }
  }

  // Inner adapter class

  public static final class StatPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * May be null, in which case getCount reports 0 pages.
     */
    public List<? extends BaseFragment> items;

    public StatPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<? extends BaseFragment> list) {
      super(fragmentManager);
      items = list;
    }

    @Override
    public int getCount() {
      List<? extends BaseFragment> list = items;
      if (list != null) {
        return list.size();
      }
      return 0;
    }

    @Override
    public Fragment getItem(int index) {
      List<? extends BaseFragment> list = items;
      // Throws NullPointerException if the list or its entry is null, and the cast below requires
      // each entry to be a Fragment.
      Intrinsics.checkNotNull(list);
      Object item = list.get(index);
      Intrinsics.checkNotNull(item);
      return (Fragment) item;
    }
  }
}
