package cn.pelrino.salesman.component.userdynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One store's dynamics of the last three days: the user-dynamic list asked for that store with the
 * 72-hour range (timeType 3).
 */
public class User3DaysDynamicRecyclerview extends UserDynamicRecyclerview {

    public User3DaysDynamicRecyclerview(Context context) {
        this(context, null);
    }

    public User3DaysDynamicRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        reqMap.put("timeType", 3);
    }

    public void setStoreId(int storeId) {
        reqMap.put("storeId", storeId);
    }
}
