package app.home.popup;

import android.view.View;

import app.util.AppUtils;
import cn.pelrino.salesman.component.home.widget.HomeFirstFragmentNavigationBar;

/**
 * The self icon of the first home page's navigation bar opens the self center.
 */
public final class FirstFragmentNavClickListener implements View.OnClickListener {
    public final HomeFirstFragmentNavigationBar bar;

    public FirstFragmentNavClickListener(HomeFirstFragmentNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openSelfCenter(bar.getContext());
    }
}
