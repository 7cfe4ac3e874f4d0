/*
 * A single-choice time range selector that keeps the "timeType" key of the filter map from its
 * arguments in step with the chosen item. Choosing an item puts its value. Clearing, deselecting
 * every item or pressing reset removes the key. Confirm writes nothing itself, because the map
 * already holds the latest choice; both buttons only notify listener.
 */
package app.core.main.component.userdynamic.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.base.filter.FilterDataFactory;
import app.client.core.business.filter.widget.ActionSelectView;
import app.databinding.FilterBinding;
import app.widget.select.SelectableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user-dynamic list's filter panel: the time range (timeType 1: 24 h, 2: 48 h, 3: 72 h),
 * written straight into the screen's filter map (from the arguments, "EXTRA_FILTER_MAP"; with no
 * map nothing is recorded). Reset and confirm go to listener.
 */
public class UserDynamicFragment extends BaseFragment {

    /** Hears the panel's buttons. */
    public interface FilterListener {
        void onReset();

        void onConfirm();
    }

    public FilterListener listener;
    public HashMap<String, Object> filterMap;
    private FilterBinding binding;
    private ActionSelectView timeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        // This is null when no map was passed; put and remove then do nothing, and timeItems marks
        // no item selected.
        filterMap = (HashMap<String, Object>) requireArguments().getSerializable("EXTRA_FILTER_MAP");

        timeView = FilterDataFactory.createActionSelectView(mActivity, "timeType");
        timeView.setTitle("时间范围");
        timeView.initView();
        timeView.setSelectDatas(timeItems());
        timeView.setOnActionListener(new ActionSelectView.ActionListener() {
            @Override
            public void onSelect(List<SelectableItem> items, boolean multiChoice) {
                // The first selected item wins. With none selected the key is removed, so
                // deselecting clears the filter.
                for (SelectableItem item : items) {
                    if (item.isSelected) {
                        put(item.value);
                        return;
                    }
                }
                remove();
            }

            @Override
            public void onClear() {
                remove();
            }
        });
        binding.filterContainer.addView(timeView);

        // The map key is cleared first, then the view's selection, and the view is refreshed so
        // the items show as unselected before the listener hears of the reset.
        binding.resetButton.setOnClickListener(v -> {
            remove();
            timeView.clearSelection();
            timeView.refresh();
            if (listener != null) {
                listener.onReset();
            }
        });
        binding.drawerButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    private List<SelectableItem> timeItems() {
        List<SelectableItem> items = new ArrayList<>();
        items.add(new SelectableItem("近24小时", 1));
        items.add(new SelectableItem("近48小时", 2));
        items.add(new SelectableItem("近72小时", 3));
        Object current = filterMap != null ? filterMap.get("timeType") : null;
        for (SelectableItem item : items) {
            // Values are compared as strings, so a stored 2 or "2" both select the 48-hour item.
            item.isSelected = current != null && String.valueOf(item.value).equals(String.valueOf(current));
        }
        return items;
    }

    private void put(Object timeType) {
        if (filterMap != null) {
            filterMap.put("timeType", timeType);
        }
    }

    private void remove() {
        if (filterMap != null) {
            filterMap.remove("timeType");
        }
    }
}
