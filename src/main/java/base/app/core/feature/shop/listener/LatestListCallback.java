/*
 * A request callback for the user's CityInfo. When the user has a city, it becomes the activity's
 * only area choice, and the first time it also becomes the cityCode filter of the list's query,
 * which then reloads. Failures and errors leave the filters as they were.
 */
package base.app.core.feature.shop.listener;

import java.util.ArrayList;
import java.util.List;

import app.location.select.AreaItem;
import app.model.store.CityInfo;
import cn.pelrino.salesman.component.shop.activity.PlatformSuggestStoreActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The user's city came: when the user belongs to one, it is the area filter's choice
 * (filterList) and the list, narrowed to it, loads again.
 */
public class LatestListCallback implements RequestCallback<CityInfo> {

    private final PlatformSuggestStoreActivity activity;

    public LatestListCallback(PlatformSuggestStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<CityInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CityInfo data, List<CityInfo> list, String message, String code) {
        // isFinishing keeps a late answer from changing a screen that is already closing.
        if (data == null || !data.hasBelongCity || activity.isFinishing()) {
            return;
        }
        AreaItem city = new AreaItem();
        city.areaCode = data.cityCode;
        city.name = data.cityName;
        // filterList is replaced rather than added to, so the area tab then offers just 全部 and
        // this city.
        activity.filterList = new ArrayList<>();
        activity.filterList.add(city);
        // A cityCode already in the query, such as one picked from the area tab, is kept, and no
        // extra reload happens.
        if (activity.extras != null && !activity.extras.containsKey("cityCode")) {
            activity.extras.put("cityCode", data.cityCode);
            if (activity.pullRefresh != null) {
                activity.pullRefresh.refresh(false);
            }
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
