package cn.pelrino.salesman.component.userdynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * The newer user-dynamic list: the same batches, asked with the screen's filter map (shared with
 * its filter panel), the time range (timeType 1: 24 h, 2: 48 h, else 72 h) and the sort.
 */
public class UserDynamicRecyclerviewV2 extends UserDynamicRecyclerview {

    public UserDynamicRecyclerviewV2(Context context) {
        super(context);
    }

    public UserDynamicRecyclerviewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The filter map the requests carry; a null map keeps the list's own. */
    public void setReqMap(HashMap<String, Object> map) {
        if (map != null) {
            reqMap = map;
        }
    }

    public void setTimeType(int timeType) {
        reqMap.put("timeType", timeType);
    }

    /** 1 cart, 2 browse, 3 search, 4 purchase: what the batches are ordered by. */
    public void setSortType(int sortType) {
        reqMap.put("sortType", sortType);
    }

    /** Loads page 1 again (more false) or the next page; listener, if given, hears the end. */
    public void loadData(boolean more, OnLoadListener listener) {
        if (listener != null) {
            onLoadListener = listener;
        }
        loader.load(more);
    }
}
