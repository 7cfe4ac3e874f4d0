/*
 * Reads the count stats that StoreSettingsCallback stores as the recommendation view's tag. When
 * those stats carry a user recommendation URL, it hands them and the tapped view to the activity's
 * openRecommendUrl. The instrumentation agent's enter and end calls wrap this.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.model.store.StoreCountStats;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's recommendation entry: the user recommendation page of the store's settings (kept on the view) opens.
 */
@Instrumented
public class RecommendClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public RecommendClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        Object stats = v.getTag();
        // Before the counts arrive the tag is absent, so the instanceof check makes an early tap
        // do nothing; a null URL does nothing as well.
        if (stats instanceof StoreCountStats && ((StoreCountStats) stats).userRecommendUrl != null) {
            activity.openRecommendUrl((StoreCountStats) stats, v);
        }
        MethodInfo.onClickEventEnd();
    }
}
