package app.main.core.feature.home.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.home.model.MenuControl;
import app.jump.JumpHelper;
import app.util.AppUtils;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * A must-process task opens its target as the old home page's task grid does: the orders to
 * process (jump type 3), the store claim (15), else its page (its jump url).
 */
public final class MustProcessItemClickListener implements AdapterView.OnItemClickListener {
    public final FirstFragmentV2 fragment;

    public MustProcessItemClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuControl.MenuControlItem item = fragment.mustProcessAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.jumpType == 3) {
            AppUtils.openOrderManager(view.getContext(), AppUtils.processFilters());
        } else if (item.jumpType == 15) {
            JumpHelper.open(view.getContext());
        } else if (!TextUtils.isEmpty(item.jumpUrl)) {
            AppUtils.openWebViewWithToken(view.getContext(), item.jumpUrl);
        }
    }
}
