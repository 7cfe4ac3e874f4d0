package app.core.main.component.userdynamic.listener;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivity;
import cn.pelrino.salesman.component.userdynamic.widget.UserDynamicRecyclerview;

/**
 * A search on the old user-dynamic list has loaded: the keyboard goes away, and a search that
 * found nothing says so.
 */
public class SearchListener implements UserDynamicRecyclerview.OnLoadListener {

    private final UserDynamicActivity activity;

    public SearchListener(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.hideSoftInput();
        if (count == 0) {
            ToastUtil.show("暂无相关动态");
        }
    }
}
