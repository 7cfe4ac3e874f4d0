/*
 * Variant of the picker that loads from AreaApi.getChildAreas and turns each AreaData into an
 * AreaItem, using the record's id as both areaId and areaCode. It keeps the parent's views,
 * handlers and tab logic, and changes only how a response fills the list and when the confirm bar
 * shows.
 */
package app.location.select;

import android.os.Bundle;
import android.view.View;

import app.base.core.common.api.AreaApi;
import app.common.util.ToastUtil;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

public class SubAreaFragment extends LocationSelectFragment {

    public static SubAreaFragment newInstance(int maxTabCount) {
        SubAreaFragment fragment = new SubAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_COUNT, maxTabCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadAreas(final int areaId, boolean need) {
        // A top-level request (areaId 0) goes to getChildAreas as -1.
        AreaApi.getChildAreas(areaId == 0 ? -1 : areaId, new RequestCallback() {
            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                return true;
            }

            @Override
            public void onSuccess(String s, Object result, List list, String s1, String s2) {
                AreaData data = (AreaData) result;
                // areas is rebuilt in place, and setData then copies it into the adapter's own
                // list.
                areas.clear();
                for (int i = 0; i < list.size(); i++) {
                    AreaItem item = new AreaItem();
                    item.areaId = ((AreaData) list.get(i)).id;
                    item.areaCode = ((AreaData) list.get(i)).id;
                    item.name = ((AreaData) list.get(i)).name;
                    areas.add(item);
                }
                listView.smoothScrollToPosition(0);
                if (!list.isEmpty()) {

                    // Up to maxTabCount tabs, new rows replace the list and confirm hides. Past
                    // the limit, the old rows stay and confirm shows.
                    if (tabBar.getTabViewCount() <= maxTabCount) {

                        adapter.setData(areas);
                        confirmLayout.setVisibility(View.GONE);
                    } else {
                        adapter.notifyDataSetChanged();
                        confirmLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty level keeps the old rows. Confirm shows only when the tab count
                    // equals maxTabCount; otherwise its visibility is left unchanged.
                    adapter.notifyDataSetChanged();
                    if (tabBar.getTabViewCount() != maxTabCount) {
                        return;
                    }
                    confirmLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.show(s);
            }

            @Override
            public void onFailure(String s, String s1, String s2) {
                ToastUtil.show(s1);
            }
        });
    }
}
