/*
 * Binds statistic tiles: each shows an icon from drawableId, a name, and a value colored by the
 * item's color resource. setTextAndFind sets the title, and its result receives the value text.
 * Every third tile, counted by its index in A, has one view hidden.
 */
package app.capital.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.BaseListAdapter;
import app.client.main.module.blanknote.model.StatItem;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;
import app.ui.text.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StoreStatAdapter extends BaseListAdapter<StatItem, g_2> {


    @Override
    public void a(g_2 baseViewHolder, StatItem statItem) {
        if (!(baseViewHolder == null || statItem == null)) {
            ((ImageView) baseViewHolder.d(R.id.blank_note_home_store_item_icon)).setImageResource(statItem.drawableId);
            View view = baseViewHolder.d(R.id.blank_note_home_store_item_title);
            Intrinsics.checkNotNullExpressionValue(view, "helper.getView<TextView>…te_home_store_item_title)");
            ((TextView) TextHelper.setTextAndFind((TextView) view, statItem.name, baseViewHolder, R.id.blank_note_home_store_item_value, "helper.getView<TextView>…te_home_store_item_value)")).setText(String.valueOf(statItem.value));
            TextView textView = (TextView) baseViewHolder.d(R.id.blank_note_home_store_item_value);
            Context context = this.x;
            Intrinsics.checkNotNullExpressionValue(context, "mContext");
            // statItem.color must be a color resource id, since it is resolved through
            // getResources().getColor.
            textView.setTextColor(context.getResources().getColor(statItem.color));
            // Every third item hides its divider
            int indexOf = (A.indexOf(statItem) + 1) % 3;

            View view2 = baseViewHolder.d(R.id.blank_note_home_store_item);
            Intrinsics.checkNotNullExpressionValue(view2, "helper.getView<View>(R.i…ank_note_home_store_item)");
            // Indexes 2, 5 and 8 give (index + 1) % 3 == 0, so that view gets visibility 8
            // (View.GONE) and others get 0 (View.VISIBLE). An item that indexOf cannot find gives
            // -1, then 0, and is hidden as well.
            view2.setVisibility(indexOf == 0 ? 8 : 0);
        }
    }

    public StoreStatAdapter(List<? extends StatItem> list) {
        super((List<StatItem>) list);
        Intrinsics.checkNotNullParameter(list, "data");
        this.y = R.layout.blank_note_home_store_item;
    }
}
