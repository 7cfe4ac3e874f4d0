package app.main.core.feature.home.listener;

import android.view.View;

import app.main.core.feature.home.api.HomeBannerHelper;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The pull-new area opens its page, whose address the server gives for the entrance "pullNew".
 */
public final class PullNewClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public PullNewClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeBannerHelper.openEntrance(view.getContext(), "pullNew");
    }
}
