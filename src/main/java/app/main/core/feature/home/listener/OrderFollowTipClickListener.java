package app.main.core.feature.home.listener;

import android.view.View;

import app.main.core.feature.home.api.HomeBannerHelper;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The tip of the order follow-up area opens its explanation, whose address the server gives for the entrance "orderFollow".
 */
public final class OrderFollowTipClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public OrderFollowTipClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeBannerHelper.openEntrance(view.getContext(), "orderFollow");
    }
}
