package app.common.core.module.store.helper;

import android.app.Activity;
import android.view.View;

import app.model.store.StoreSnapshot;
import app.util.AppUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import g.f.a.c.a.d_2;

/**
 * A tap on a purchasing store's row opens that store's detail.
 */
@Instrumented
public class StoreItemClickListener implements d_2.c {

    private final Activity activity;

    /** Set by the single purchaser's list (false there); kept for the screens that read it. */
    public boolean storeFirstVisible = true;

    public StoreItemClickListener(Activity activity) {
        this.activity = activity;
    }

    public void setStoreFirstVisible(boolean storeFirstVisible) {
        this.storeFirstVisible = storeFirstVisible;
    }

    @Override
    public void a(d_2 adapter, View view, int position) {
        MethodInfo.onItemClickEnter(view, position, activity.getClass());
        Object item = adapter.f(position);
        if (item instanceof StoreSnapshot) {
            AppUtils.openStoreDetail(activity, ((StoreSnapshot) item).storeId);
        }
        MethodInfo.onItemClickEnd();
    }
}
