/*
 * Binds incentive rows: each title shows the incentive name followed by an icon, and the store
 * count is shown as text. Two click targets are wired per row. Tapping the title opens a web page
 * built from detailUrl and the incentive id through IncentiveLinkClickListener. Tapping the submit
 * area opens the incentive screen through IncentiveSubmitClickListener. detailUrl is read by the
 * link listener at click time, so its value then is what counts.
 */
package app.capital.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.app.main.common.util.span.IconSpan;
import app.client.main.module.blanknote.model.IncentiveData;
import app.client.main.module.list.adapter.AdapterViewHolder;
import app.client.main.module.list.adapter.BaseSimpleAdapter;
import cn.pelrino.salesman.R;
import kotlin.jvm.internal.Intrinsics;

public final class IncentiveAdapter extends BaseSimpleAdapter<IncentiveData.IncentiveItem> {
    @Override
    public void convert(AdapterViewHolder baseViewHolder, IncentiveData.IncentiveItem incentiveItem) {
        // Rows with a null holder or a null item stay unbound.
        if (!(baseViewHolder == null || incentiveItem == null)) {
            View view = baseViewHolder.getView(R.id.blank_note_incentive_title);
            Intrinsics.checkNotNullExpressionValue(view, "holder.getView<TextView>…ank_note_incentive_title)");
            TextView title = (TextView) view;
            Context ctx = mContext;
            CharSequence incentiveName = incentiveItem.incentiveName;
            // Three spaces follow the name; for a name of length 4 the string has length 7, and
            // the icon span covers index 6 to 7.
            SpannableString spannableString = new SpannableString(incentiveName + "   ");
            Drawable drawable = ctx.getResources().getDrawable(R.drawable.list_icon);
            // A drawable's bounds are empty until set, so its intrinsic size is given here for the
            // span to draw at; the setSpan flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Icon replaces the last trailing space of the title
            spannableString.setSpan(new IconSpan(drawable), incentiveName.length() + 2, spannableString.length(), 17);
            title.setText(spannableString);

            View store = baseViewHolder.getView(R.id.blank_note_incentive_store_num);
            Intrinsics.checkNotNullExpressionValue(store, "holder.getView<TextView>…note_incentive_store_num)");
            ((TextView) store).setText(String.valueOf(incentiveItem.storeNum));

            ((TextView) baseViewHolder.getView(R.id.blank_note_incentive_title)).setOnClickListener(new IncentiveLinkClickListener(this, incentiveItem, baseViewHolder));
            ((LinearLayout) baseViewHolder.getView(R.id.blank_note_incentive_submit)).setOnClickListener(new IncentiveSubmitClickListener(this, incentiveItem, baseViewHolder));

        }
    }

    public IncentiveAdapter(Context context) {
        super(context, R.layout.blank_note_incentive_list_item);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    /**
     * Base page address that IncentiveLinkClickListener joins with "?id=" and the incentive id
     * each time a title is tapped.
     */
    public String detailUrl;
}
