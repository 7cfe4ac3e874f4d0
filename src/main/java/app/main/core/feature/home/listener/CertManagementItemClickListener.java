package app.main.core.feature.home.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.home.model.MenuControl;
import app.util.AppUtils;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * A cert management item opens its page (its jump url). An item without a jump url does nothing.
 */
public final class CertManagementItemClickListener implements AdapterView.OnItemClickListener {
    public final FirstFragmentV2 fragment;

    public CertManagementItemClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuControl.MenuControlItem item = fragment.certAdapter.getItem(position);
        if (item != null && !TextUtils.isEmpty(item.jumpUrl)) {
            AppUtils.openWebViewWithToken(view.getContext(), item.jumpUrl);
        }
    }
}
