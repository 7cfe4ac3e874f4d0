package app.main.core.feature.home.listener;

import android.view.View;

import java.util.HashMap;

import app.util.AppUtils;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The my-store area opens the stores of the signed-in salesman (no filter).
 */
public final class MyStoreClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public MyStoreClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openMyStore(view.getContext(), new HashMap());
    }
}
