package app.main.core.feature.home.listener;

import android.view.View;

import app.main.core.feature.home.api.HomeBannerHelper;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The "more" of the broadcast row opens the notice list, whose address the server gives for the entrance "notice".
 */
public final class BroadcastMoreClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public BroadcastMoreClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeBannerHelper.openEntrance(view.getContext(), "notice");
    }
}
