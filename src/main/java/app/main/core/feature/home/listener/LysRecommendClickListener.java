package app.main.core.feature.home.listener;

import android.view.View;

import app.main.core.feature.home.api.HomeBannerHelper;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The recommended-drugs area opens its page, whose address the server gives for the entrance "lysRecommend".
 */
public final class LysRecommendClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public LysRecommendClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeBannerHelper.openEntrance(view.getContext(), "lysRecommend");
    }
}
