/*
 * Binds one store activity row: the latest operation time as HH:mm, an optional month-day line,
 * the store name with an arrow image when mode is 0, and a nested list of the store's userDynInfos
 * through UserDynamicAdapter. Tapping the row container opens UserDynamicDetailActivity with the
 * batch, store id, store user id and this adapter's mode as extras. The nested list gets its
 * BottomSpaceItemDecoration only on the first bind of each row view.
 */
package app.userdynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicDetailActivity;
import cn.pelrino.salesman.component.userdynamic.widget.NoTouchRecyclerView;

import app.base.adapter.BaseListAdapter;

import lib.common.util.AmountFormatter;

import app.ui.text.TextHelper;

import app.userdynamic.model.store.StoreDynamicItem;

import app.util2.Utils;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

public class StoreDynamicAdapter extends BaseListAdapter {
    // 0 shows the store name, any other value hides it
    public int mode;

    public StoreDynamicAdapter(int mode,List data) {
        super(R.layout.item_layout_store_dynamic, data);
        this.mode = mode;
    }

    @Override
    public void a(g_2 viewHolder, Object item) {
        StoreDynamicItem storeDynamicItem = (StoreDynamicItem) item;

        LinearLayout llStartContainer = viewHolder.d(R.id.ll_dynamic_container);
        TextView minuteTime = viewHolder.d(R.id.tv_minute_time);
        TextView secondTime = viewHolder.d(R.id.tv_second_time);
        TextView tvStoreName = viewHolder.d(R.id.tv_store_name);

        RecyclerView rv = (NoTouchRecyclerView) viewHolder.d(R.id.rv_user_dynamic);


        // The long literal keeps the scaling in long arithmetic: 1700000000 * 1000 exceeds the int
        // range, while 1700000000 * 1000L gives 1700000000000.
        minuteTime.setText(AmountFormatter.format(storeDynamicItem.latestOpTime * 1000L,"HH:mm"));
        String test = AmountFormatter.format(storeDynamicItem.latestOpTime * 1000L,"MM月dd日");
        if (storeDynamicItem.isShowDayTime) {
            secondTime.setText(test);
            secondTime.setVisibility(View.VISIBLE);
        } else {
            secondTime.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(x);
        linearLayoutManager2.setOrientation(1);
        rv.setLayoutManager(linearLayoutManager2);
        // A new nested adapter is made on each bind, so a recycled row shows only this item's
        // userDynInfos.
        d_2 timeAdapter = new UserDynamicAdapter(storeDynamicItem.userDynInfos);
        // Read before setAdapter, because afterwards the nested list always has an adapter and the
        // check could never be true.
        boolean firstBind = rv.getAdapter() == null;
        rv.setAdapter(timeAdapter);

        if (0 == mode) {
            String name = storeDynamicItem.storeName;
            // storeName must be non-null, as SpannableString cannot wrap null.
            SpannableString spannableString = new SpannableString(name);
            Drawable drawable = x.getResources().getDrawable(R.drawable.arrow_right_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The ImageSpan covers the whole first copy of the name and draws it as one arrow
            // image; the later append adds the readable name after it, so "Shop" becomes the text
            // "ShopShop", shown as the arrow followed by "Shop".
            spannableString.setSpan(new ImageSpan(drawable, 3), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStoreName.setText("");
            // 设置图标和文字间距
            tvStoreName.setCompoundDrawablePadding(Utils.dpToPx(x, 3));
            tvStoreName.append(spannableString);
            tvStoreName.setTypeface(Typeface.DEFAULT_BOLD);
            tvStoreName.append(name);
        } else {
            tvStoreName.setVisibility(View.GONE);
        }
        // The listener reads mode and the captured item only when tapped; batch is passed through
        // TextHelper.buildExtraIntent under "batch", and userId is sent under the key
        // "storeUserId".
        llStartContainer.setOnClickListener((v) -> {
            final Context context = x;
            final int fromWhichType = mode;
            final int batch = storeDynamicItem.batch;
            final int storeId = storeDynamicItem.storeId;
            final int storeUserId = storeDynamicItem.userId;
            final Intent intent = TextHelper.buildExtraIntent(context, UserDynamicDetailActivity.class, "batch", batch);
            intent.putExtra("storeId", storeId);
            intent.putExtra("storeUserId", storeUserId);
            intent.putExtra("fromWhichType", fromWhichType);
            context.startActivity(intent);
        });
        // add the spacing only once, rebinding a recycled row must not stack it
        if (firstBind) {
            rv.addItemDecoration(new BottomSpaceItemDecoration(this));
        }
    }
}
