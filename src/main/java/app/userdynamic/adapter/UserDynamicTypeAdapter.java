/*
 * Binds one user-activity section, where dynType picks the title, the container's look and the
 * nested adapter that fills rv_start_time. Types 1 and 5 feed opTimeList, and type 2 feeds
 * searchKeyList, into a SearchKeywordAdapter inside a padded card background. Types 3 and 4 feed
 * providerWholesaleLists into a ProviderWholesaleListAdapter on a plain white container without
 * padding. The dynType is passed on as the nested adapter's mode, which decides how that adapter
 * draws its rows.
 */
package app.userdynamic.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.userdynamic.widget.NoScrollerRecyclerView;

import app.userdynamic.model.behavior.DynTypeItem;

import app.util2.Utils;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

public class UserDynamicTypeAdapter extends d_2 {

    public UserDynamicTypeAdapter(List<DynTypeItem> data) {
        super(R.layout.item_layout_user_dynamic_type, data);
    }

    @Override
    public void a(g_2 viewHolder, Object item) {
        DynTypeItem dynTypeItem = (DynTypeItem) item;
        LinearLayout llStartContainer = viewHolder.d(R.id.ll_start_container);
        ConstraintLayout itemContainer = viewHolder.d(R.id.container);
        TextView tvTypeTitle = viewHolder.d(R.id.tv_type_title);
        // The view with id rv_start_time must be a NoScrollerRecyclerView, or this cast throws.
        RecyclerView rvStartTime = (NoScrollerRecyclerView) viewHolder.d(R.id.rv_start_time);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(x);
        linearLayoutManager2.setOrientation(1);
        rvStartTime.setLayoutManager(linearLayoutManager2);
        // Every handled case assigns an adapter and the default returns, so setAdapter never
        // receives null.
        d_2 timeAdapter = null;
        switch (dynTypeItem.dynType) {
            case 1:
                tvTypeTitle.setText("启动");
                // 15 dp on each side, converted by Utils.dpToPx.
                itemContainer.setPadding(Utils.dpToPx(x, 15), Utils.dpToPx(x, 15),
                        Utils.dpToPx(x, 15), Utils.dpToPx(x, 15));
                itemContainer.setBackgroundResource(R.drawable.shape_radius8_00001a_5percent);
                // Mode 1 makes SearchKeywordAdapter show the blue hole icon, while mode 2 hides
                // it.
                timeAdapter = new SearchKeywordAdapter(dynTypeItem.dynType, dynTypeItem.opTimeList);
                break;
            case 2:
                tvTypeTitle.setText("搜索关键词");
                itemContainer.setBackgroundResource(R.drawable.shape_radius8_00001a_5percent);
                itemContainer.setPadding(Utils.dpToPx(x, 15), Utils.dpToPx(x, 15),
                        Utils.dpToPx(x, 15), Utils.dpToPx(x, 15));
                timeAdapter = new SearchKeywordAdapter(dynTypeItem.dynType, dynTypeItem.searchKeyList);
                break;
            case 3:
                tvTypeTitle.setText("浏览");
                // Types 3 and 4 set both the background and the padding, because a recycled
                // section may still carry the card look of type 1, 2 or 5.
                itemContainer.setBackgroundColor(x.getResources().getColor(R.color.btn_white_bg));
                itemContainer.setPadding(Utils.dpToPx(x, 0), Utils.dpToPx(x, 0),
                        Utils.dpToPx(x, 0), Utils.dpToPx(x, 0));
                timeAdapter = new ProviderWholesaleListAdapter(dynTypeItem.dynType,
                        dynTypeItem.providerWholesaleLists);
                break;
            case 4:
                tvTypeTitle.setText("加车");
                itemContainer.setBackgroundColor(x.getResources().getColor(R.color.btn_white_bg));
                itemContainer.setPadding(Utils.dpToPx(x, 0), Utils.dpToPx(x, 0),
                        Utils.dpToPx(x, 0), Utils.dpToPx(x, 0));
                timeAdapter = new ProviderWholesaleListAdapter(dynTypeItem.dynType,
                        dynTypeItem.providerWholesaleLists);
                break;
            case 5:
                tvTypeTitle.setText("首推会场");
                itemContainer.setBackgroundResource(R.drawable.shape_radius8_00001a_5percent);
                itemContainer.setPadding(Utils.dpToPx(x, 15), Utils.dpToPx(x, 15),
                        Utils.dpToPx(x, 15), Utils.dpToPx(x, 15));
                timeAdapter = new SearchKeywordAdapter(dynTypeItem.dynType, dynTypeItem.opTimeList);
                break;
            default:
                // An unknown dynType returns before setAdapter, so the title, background, padding
                // and nested adapter stay as the layout or a previous bind left them; only the
                // layout manager has been replaced.
                return;
        }
        rvStartTime.setAdapter(timeAdapter);

    }
}
