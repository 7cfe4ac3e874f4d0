/*
 * Fills one StoreRank row of a manager statistics list with the name, the cash amount after a
 * prefix string, the buying-store count and a configurable third row. It then adds optional
 * completion percentages, a level icon and a click listener. percentMode and statLevel are read on
 * every fill, so changing them affects only rows filled afterwards. setPercentMode also keeps
 * percentHidden in step for modes 1 and 2.
 */
package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.adapter.BaseListAdapter;
import app.home.model.StoreRank;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.widget.FontDDINTextView;
import g.f.a.c.a.g_2;
import app.util.AppUtils;

public final class ManagerStatAdapter extends BaseListAdapter {

    // 1 hides the completion percentages, 2 shows them
    public int percentMode;

    // picks the level icon and the click listener of the item
    public int statLevel;

    /**
     * Starts as true, which matches mode 1; only setPercentMode changes it.
     */
    public boolean percentHidden = true;

    public ManagerStatAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void a(g_2 helper, Object item) {
        FontDDINTextView thirdNumView;
        String thirdNumText;
        StoreRank storeRank = (StoreRank) item;
        // If either argument is null, nothing in the row is set.
        if (helper == null || storeRank == null) {
            return;
        }
        Context context = this.x;
        ((TextView) helper.d(R.id.tv_manager_stat_name)).setText(storeRank.name);
        ((FontDDINTextView) helper.d(R.id.tv_manager_stat_cash_num)).setText(context.getResources().getString(R.string.leida_jine_prefix) + AppUtils.formatPreciseMoney(storeRank.cash));
        ((FontDDINTextView) helper.d(R.id.tv_manager_stat_store_num)).setText(String.valueOf(storeRank.buyStoreNum));
        ((TextView) helper.d(R.id.tv_manager_stat_third_name)).setText(storeRank.thirdRowName);
        // Type 1 keeps decimals through formatDecimal. Any other type casts to int, which drops
        // the fraction toward zero, so 12.9 shows "12" and -3.7 shows "-3".
        if (storeRank.thirdRowNumType == 1) {
            thirdNumView = (FontDDINTextView) helper.d(R.id.tv_manager_stat_third_num);
            thirdNumText = AppUtils.formatDecimal(storeRank.thirdRowNum);
        } else {
            thirdNumView = (FontDDINTextView) helper.d(R.id.tv_manager_stat_third_num);
            thirdNumText = String.valueOf((int) storeRank.thirdRowNum);
        }
        thirdNumView.setText(thirdNumText);
        // Modes other than 1 and 2 leave all three percent views as they were.
        if (this.percentMode == 1) {
            ((TextView) helper.d(R.id.tv_manager_stat_cash_percent)).setVisibility(8);
            ((TextView) helper.d(R.id.tv_manager_stat_store_percent)).setVisibility(8);
            TextView thirdPercentView = (TextView) helper.d(R.id.tv_manager_stat_third_percent);
            thirdPercentView.setVisibility(8);
        } else if (this.percentMode == 2) {
            ((TextView) helper.d(R.id.tv_manager_stat_cash_percent)).setVisibility(0);
            ((TextView) helper.d(R.id.tv_manager_stat_store_percent)).setVisibility(0);
            // The third percentage needs both mode 2 and the item's showPercent flag. The cash and
            // store percentages show for every item in mode 2.
            if (storeRank.showPercent) {
                TextView thirdPercentView = (TextView) helper.d(R.id.tv_manager_stat_third_percent);
                // Html.fromHtml renders the font tag, so only the number and the percent sign take
                // the color and the prefix label keeps the default one.
                thirdPercentView.setVisibility(0);
                // 80% or more is shown in green, less in red
                if (storeRank.thirdRowPercent >= 80.0d) {
                    ((TextView) helper.d(R.id.tv_manager_stat_third_percent)).setText(Html.fromHtml(new StringBuilder("完成度 <font color='#50b141'>").append(AppUtils.formatDecimal(storeRank.thirdRowPercent)).append("%</font>").toString()));
                } else {
                    ((TextView) helper.d(R.id.tv_manager_stat_third_percent)).setText(Html.fromHtml(new StringBuilder("完成度 <font color='#f1403c'>").append(AppUtils.formatDecimal(storeRank.thirdRowPercent)).append("%</font>").toString()));
                }
            } else {
                TextView thirdPercentView = (TextView) helper.d(R.id.tv_manager_stat_third_percent);
                thirdPercentView.setVisibility(8);
            }
            // The threshold matches the third row and includes 80.0 itself. A value of 80.0 gets
            // the first color and 79.99 gets the second.
            double cashPercent = storeRank.cashPercent;
            TextView cashPercentView = (TextView) helper.d(R.id.tv_manager_stat_cash_percent);
            StringBuilder cashBuilder = new StringBuilder("完成度 <font color='");
            if (cashPercent >= 80.0d) {
                cashBuilder.append("#50b141");
            } else {
                cashBuilder.append("#f1403c");
            }
            cashBuilder.append("'>");
            cashBuilder.append(AppUtils.formatDecimal(storeRank.cashPercent));
            cashBuilder.append("%</font>");
            cashPercentView.setText(Html.fromHtml(cashBuilder.toString()));
            // The store percentage is built the same way as the cash one, from buyStoreNumPercent.
            double buyStoreNumPercent = storeRank.buyStoreNumPercent;
            TextView storePercentView = (TextView) helper.d(R.id.tv_manager_stat_store_percent);
            StringBuilder sb = new StringBuilder();
            sb.append("完成度 <font color='");
            if (buyStoreNumPercent >= 80.0d) {
                sb.append("#50b141");
            } else {
                sb.append("#f1403c");
            }
            sb.append("'>");
            sb.append(AppUtils.formatDecimal(storeRank.buyStoreNumPercent));
            sb.append("%</font>");
            storePercentView.setText(Html.fromHtml(sb.toString()));
        }
        int level = this.statLevel;
        // Levels 0 and 1 set the same icon but different listener classes. Level 0 returns at
        // once, and the other branches reach the end of the method.
        if (level == 0) {
            ((ImageView) helper.d(R.id.iv_manager_level_icon)).setImageResource(R.mipmap.ic_leida_manager_jiangbei);
            ((ConstraintLayout) helper.d(R.id.cl_manager_bg)).setOnClickListener(new LevelZeroClickListener(this, storeRank, helper));
            return;
        }
        if (level == 1) {
            ((ImageView) helper.d(R.id.iv_manager_level_icon)).setImageResource(R.mipmap.ic_leida_manager_jiangbei);
            ((ConstraintLayout) helper.d(R.id.cl_manager_bg)).setOnClickListener(new LevelOneClickListener(this, storeRank, helper));
        } else if (level == 2) {
            ((ImageView) helper.d(R.id.iv_manager_level_icon)).setImageResource(R.mipmap.ic_leida_manager_jicheng);
            ((ConstraintLayout) helper.d(R.id.cl_manager_bg)).setOnClickListener(new ConfirmClickListener(this, storeRank, helper));
        } else {
            // Any level outside 0 to 3 leaves the icon and the click listener unset.
            if (level != 3) {
                return;
            }
            ((ImageView) helper.d(R.id.iv_manager_level_icon)).setImageResource(R.mipmap.ic_leida_manager_jicheng);
            ((ConstraintLayout) helper.d(R.id.cl_manager_bg)).setOnClickListener(new ResetClickListener(this, storeRank, helper));
        }
    }

    /**
     * For 1 or 2, percentHidden is set to match the mode. Any other value changes percentMode but
     * keeps the previous percentHidden.
     */
    public final void setPercentMode(int mode) {
        this.percentMode = mode;
        if (mode == 1) {
            this.percentHidden = true;
        } else if (mode == 2) {
            this.percentHidden = false;
        }
    }
}
