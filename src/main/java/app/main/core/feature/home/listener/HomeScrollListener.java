package app.main.core.feature.home.listener;

import androidx.core.widget.NestedScrollView;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * As the first home page scrolls, the navigation bar's background comes in: clear at the top,
 * opaque once the page has scrolled by the bar's height.
 */
public final class HomeScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final FirstFragmentV2 fragment;

    public HomeScrollListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        android.view.View bar = fragment.binding.navFragmentFirstV2;
        int height = Math.max(1, bar.getHeight());
        float alpha = Math.min(1f, Math.max(0f, scrollY / (float) height));
        bar.setBackgroundColor(((int) (alpha * 255) << 24) | 0xffffff);
    }
}
