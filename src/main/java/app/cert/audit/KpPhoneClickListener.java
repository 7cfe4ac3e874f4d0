/*
 * Click handler for a new store's KP phone. It reads kpPhone at tap time and, when that is set,
 * passes it with the adapter's context to AppUtils.dialPhone.
 */
package app.cert.audit;

import android.view.View;

import app.model.store.NewStoreListResp;
import android.text.TextUtils;

import app.util.AppUtils;
import g.f.a.c.a.g_2;

/**
 * A tap on a new store's KP phone: it is dialled (nothing without a phone).
 */
public class KpPhoneClickListener implements View.OnClickListener {

    private final StoreItemAdapter adapter;
    private final NewStoreListResp.NewStoreInfo info;
    private final g_2 holder;

    public KpPhoneClickListener(StoreItemAdapter adapter, NewStoreListResp.NewStoreInfo info, g_2 holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so either value skips the dial call.
        if (!TextUtils.isEmpty(info.kpPhone)) {
            AppUtils.dialPhone(StoreItemAdapter.contextOf(adapter), info.kpPhone);
        }
    }
}
