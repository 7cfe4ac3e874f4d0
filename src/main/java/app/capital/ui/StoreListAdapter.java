/*
 * Binds store list rows and offers a typed item-click interface. Each row shows the store id after
 * a label, the store name with a leading icon, and the address. It also shows a cash amount as
 * HTML: bold, colored, and preceded by a currency symbol from resources. OnItemClickListener turns
 * the base adapter's untyped position callback into one that receives this adapter and the row's
 * item.
 */
package app.capital.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.BaseListAdapter;
import app.sales.core.feature.brarezo.model.StoreListResponse;
import cn.pelrino.salesman.R;
import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;
import app.ui.text.TextHelper;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StoreListAdapter extends BaseListAdapter<StoreListResponse.Item, g_2> {

    @Override
    public void a(g_2 baseViewHolder, StoreListResponse.Item storeItem) {
        // Rows with a null holder or a null item stay unbound.
        if (!(baseViewHolder == null || storeItem == null)) {
            View idView = baseViewHolder.d(R.id.blank_note_incentive_list_store_list_id);
            Intrinsics.checkNotNullExpressionValue(idView, "helper.getView<TextView>…ntive_list_store_list_id)");
            ((TextView) idView)
                    .setText(TextHelper.newBuilderAppend("药店ID：").append(storeItem.storeId).toString());
            View nameView = baseViewHolder.d(R.id.blank_note_incentive_list_store_list_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "helper.getView<TextView>…ive_list_store_list_name)");
            ((TextView) nameView).setText(AppUtils.spanDrawableIcon(x, R.drawable.ic_ytx_store_name, storeItem.storeName, 2));

            View locationView = baseViewHolder.d(R.id.blank_note_incentive_list_store_list_location);
            Intrinsics.checkNotNullExpressionValue(locationView, "helper.getView<TextView>…list_store_list_location)");
            TextView location = (TextView) locationView;
            // setTextAndFind receives the location view and address; its result is cast to
            // TextView and used for the cash text.
            TextView account = (TextView) TextHelper.setTextAndFind(location, storeItem.address, baseViewHolder, R.id.blank_note_incentive_list_store_list_account, "helper.getView<TextView>…_list_store_list_account)");
            // The opening strong and font tags are closed by the "</font></strong>" suffix handed
            // to appendFormattedDoubleHtml, with the currency symbol placed between the opening
            // tags and the formatted cash.
            StringBuilder accountBuilder =TextHelper.newBuilderAppend("上月总现金额：<strong><font color='#f1403c'>");
            Context context = x;
            Intrinsics.checkNotNullExpressionValue(context, "mContext");
            StringBuilder cashBuilder = accountBuilder.append(context.getResources().getString(R.string.rmb_symbol));
            TextHelper.appendFormattedDoubleHtml(storeItem.cash, cashBuilder, "</font></strong>", account);

        }
    }

    public StoreListAdapter(List<? extends StoreListResponse.Item> list) {
        super((List<StoreListResponse.Item>) list);
        Intrinsics.checkNotNullParameter(list, "data");
        this.y = R.layout.blank_note_incentive_list_store_list_item;
    }

    /** A tap on a store's row, with the row's store. */
    public interface OnItemClickListener extends d_2.c {
        void onItemClick(StoreListAdapter adapter, View v, int position, StoreListResponse.Item data);

        @Override
        default void a(d_2 adapter, View view, int position) {
            // Casts the untyped adapter to StoreListAdapter and the result of f(position) to
            // StoreListResponse.Item; registered on any other adapter type, these casts throw
            // ClassCastException.
            onItemClick((StoreListAdapter) adapter, view, position, (StoreListResponse.Item) adapter.f(position));
        }
    }
}
