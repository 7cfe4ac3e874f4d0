/*
 * Full-screen dialog for drilling down through area levels. Each level's rows come from AreaApi.
 * Picking a row adds a tab to LocationSlideTab and loads that row's children, and clicking a tab
 * reloads the level under it. The adapter rows, selectedArea and the tab bar are shared state that
 * the item, tab and confirm handlers all change. Confirming turns the tab bar's AddressModel into
 * an address for callback, and every close goes through dismissWithAnimation.
 */
package app.location.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.base.core.common.api.AreaApi;
import app.common.util.ToastUtil;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.base.widgets.locationselector.LocationSlideTab;

import com.taobao.accs.R;

import app.util2.Utils;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.kit.click.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectFragment extends DialogFragment {

    /**
     * Argument keys: TAG_COUNT holds the maximum number of tabs and TAG_DATA holds the withAll
     * flag.
     */
    protected static final String TAG_COUNT = "TAG_COUNT";
    protected static final String TAG_DATA = "TAG_DATA";
    protected static final String TAG_NO_ALL = "isWithoutAll";
    public List<AreaItem> areas = new ArrayList<>();
    public View rootView;
    public ListView listView;
    public ViewGroup container;
    public AreaAdapter adapter;
    public LocationSlideTab tabBar;
    public int maxTabCount = 3;
    public boolean withAll = false;
    public YSBNavigationBar navBar;
    public LinearLayout confirmLayout;
    /**
     * Holds the row picked last. onViewCreated also reads it before any tap: when it is non-null
     * with a nonzero areaCode, the dialog opens at that area's children.
     */
    public AreaItem selectedArea = null;
    /**
     * Receives the confirmed address; when it is null, confirming only closes the dialog.
     */
    public Callback callback;
    /**
     * Set to false by the first non-empty response for a nonzero areaId, so only that response
     * highlights its first row.
     */
    public boolean firstLoad = true;

    public interface Callback {

        void onSelected(String address, int areaId, AddressModel addressModel);
    }

    /**
     * Only the tab limit goes into the arguments, so withAll keeps its false default because
     * TAG_DATA is absent.
     */
    public static LocationSelectFragment newInstance(int maxTabCount) {
        LocationSelectFragment fragment = new LocationSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_COUNT, maxTabCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the frameless style to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Light_NoActionBar);
        if (getArguments() != null) {
            // getInt returns 0 when TAG_COUNT is missing, which replaces the default of 3.
            maxTabCount = getArguments().getInt(TAG_COUNT);
            withAll = getArguments().getBoolean(TAG_DATA, false);
            boolean isWithoutAll = getArguments().getBoolean(TAG_NO_ALL, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_location_select, container);
        listView = rootView.findViewById(R.id.location_select_list_view);
        tabBar = rootView.findViewById(R.id.location_select_tab_bar);
        navBar = rootView.findViewById(R.id.location_select_nav_bar);
        this.container = rootView.findViewById(R.id.location_select_container);
        confirmLayout = rootView.findViewById(R.id.location_select_confirm_layout);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navBar.setTitle("地区选择");
        adapter = new AreaAdapter(getContext());
        listView.setAdapter(adapter);
        tabBar.setMaxTabCount(maxTabCount);

        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.attr.anim_area_picker_enter);
        rootView.startAnimation(slideUp);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.color_dialog_bg_transparent);
        }

        navBar.setLeftListener(new BackClickListener(this));

        // Fast repeat taps are dropped. Every flag is cleared before the tapped row is marked, so
        // only one row is highlighted.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (ClickUtil.isFastClick()) return;
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).isSelected = false;
            }
            AreaItem selected = adapter.getItem(position);
            selected.isSelected = true;
            selectedArea = selected;
            // A "地区不限" row, or any name containing "全", ends the drill-down. It retitles the
            // trailing tab and redraws the highlight without loading children.
            if (selected.name.equals("地区不限") || selected.name.contains("全")) {
                tabBar.updateTab(tabBar.getTabViewCount() - 1, selected.name, selected);
                adapter.notifyDataSetChanged();
                return;
            }
            // Any other row becomes a new tab before the trailing one, and its children load with
            // areaCode as the parent.
            tabBar.addTab(tabBar.getTabViewCount() - 1, selectedArea.name, selectedArea);
            loadAreas(selected.areaCode, withAll);
        });
        // With a callback set and no row picked, a toast shows and the dialog stays open; with no
        // callback, the dialog just closes.
        confirmLayout.setOnClickListener(v -> {
            if (callback != null) {
                AddressModel information = tabBar.getCallbackLocationModel();
                if (selectedArea == null) {
                    ToastUtil.show("请选择地区");
                    return;
                }
                // The id sent back is the last picked row's areaCode, which overrides whatever the
                // tab bar filled in.
                information.id = selectedArea.areaCode;
                String address = "";
                int type = 0;
                // The deepest level that is non-empty and not the placeholder "请选择" becomes the
                // address, and type records its depth from 4 (street) down to 1 (province).
                // Example: with city set, district "请选择" and street empty, the result is the city
                // name with type 2. Province gets no such check.
                if (Utils.isNotNullOrEmpty(information.street) && !information.street.equals("请选择")) {
                    address = information.street;
                    type = 4;
                } else if (Utils.isNotNullOrEmpty(information.district) && !information.district.equals("请选择")) {
                    address = information.district;
                    type = 3;
                } else if (Utils.isNotNullOrEmpty(information.city) && !information.city.equals("请选择")) {
                    address = information.city;
                    type = 2;
                } else {
                    address = information.province;
                    type = 1;
                }
                information.type = type;
                callback.onSelected(address, (int) information.id, information);
            }
            dismissWithAnimation();
        });

        // A null tab item stands for the top level and loads with 0.
        tabBar.setonTabClickListener(item -> loadAreas(item == null ? 0 : item.areaCode, withAll));

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new BackKeyListener(this));
        }

        // No area or areaCode 0 means no preset, so the top level loads. Otherwise the preset gets a
        // tab, its children load, and the trailing tab becomes "全" plus its name.
        if (selectedArea == null || selectedArea.areaCode == 0) {
            loadAreas(0, withAll);
        } else {
            tabBar.addTab(tabBar.getTabViewCount() - 1, selectedArea.name, selectedArea);
            loadAreas(selectedArea.areaCode, false);
            tabBar.updateTab(tabBar.getTabViewCount() - 1, "全" + selectedArea.name, selectedArea);
        }
    }

    public static void close(LocationSelectFragment fragment) {
        fragment.dismissWithAnimation();
    }

    /**
     * dismiss is posted to rootView instead of being called inside onAnimationEnd, so it runs
     * after the animation callback returns.
     */
    public final void dismissWithAnimation() {
        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.attr.anim_area_picker_exit);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                rootView.post(() -> dismiss());
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
        rootView.startAnimation(exitAnim);
    }

    /**
     * Requests the children of areaId, where 0 means the top level. Each success sets areas to the
     * response list; how many tabs exist decides whether the adapter's rows are replaced or only
     * redrawn.
     */
    public void loadAreas(final int areaId, boolean need) {
        AreaApi.getAreas(areaId, new RequestCallback() {
            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                return true;
            }

            @Override
            public void onSuccess(String s, Object result, List list, String s1, String s2) {
                AreaItem data = (AreaItem) result;
                areas = list;

                if (!list.isEmpty()) {
                    // When the dialog opens at a preset area, the first non-empty response
                    // highlights its first row, and firstLoad stays false from then on.
                    if (firstLoad && areaId != 0) {
                        ((AreaItem) list.get(0)).isSelected = true;
                        firstLoad = false;
                    }
                    // Below maxTabCount the list is always replaced. At the limit it is replaced
                    // only when the tab being chosen shows R.string.area_please_select; otherwise
                    // the old rows just refresh.
                    if (tabBar.getTabViewCount() < maxTabCount) {
                        adapter.items.clear();
                        adapter.items.addAll(list);
                        adapter.notifyDataSetChanged();
                        listView.smoothScrollToPosition(0);
                    } else if (tabBar.getTabViewCount() == maxTabCount) {
                        // title of the tab currently being chosen
                        LinearLayout tabContainer = tabBar.tabContainer;
                        String lastTag;
                        if (maxTabCount > tabContainer.getChildCount()) {
                            lastTag = null;
                        } else {
                            // The last child is read when this fragment's limit equals the tab
                            // bar's own maxTabCount, and the second-to-last otherwise. Example:
                            // with 3 children, equal limits read index 2 and differing limits read
                            // index 1.
                            int index = maxTabCount == tabBar.maxTabCount
                                    ? tabContainer.getChildCount() - 1
                                    : tabContainer.getChildCount() - 2;
                            lastTag = ((TextView) tabContainer.getChildAt(index)).getText().toString();
                        }
                        if (lastTag.equals(getContext().getString(R.string.area_please_select))) {
                            adapter.items.clear();
                            adapter.items.addAll(list);
                            adapter.notifyDataSetChanged();
                            listView.smoothScrollToPosition(0);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // When there are more tabs than the limit, the current rows stay and are
                        // only redrawn.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty level leaves the previous rows in the adapter and only scrolls to
                    // the top and redraws.
                    listView.smoothScrollToPosition(0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onFailure(String s, String s1, String s2) {
                // Failures show the message passed as s1. onError shows its message s.
                ToastUtil.show(s1);
            }
        });
    }
}
