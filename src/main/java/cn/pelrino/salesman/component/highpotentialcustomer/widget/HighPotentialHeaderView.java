/*
 * Fills a header card with a period label, a count, a completion percentage, finished and target
 * amounts, and a progress bar whose width follows a completion rate. The data comes either from a
 * member-list model or from a store-list model, through two overloads of setHeaderData that fill
 * the same views. The host must call setPbWidth before either overload, because the bar width is
 * computed from that stored pixel value. Child views are looked up once through findCachedView and
 * reused from its map. In the member form, a click on the all-stores group opens a team page; the
 * store form hides that group.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.session.UserSession;
import app.client.core.feature.highpotential.JumpHelper;
import cn.pelrino.salesman.component.highpotentialcustomer.model.MemListModel;
import cn.pelrino.salesman.component.highpotentialcustomer.model.StoreListModel;
import app.client.core.feature.highpotential.params.ParamsFactory;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HighPotentialHeaderView extends ConstraintLayout {

    /**
     * Full bar width in pixels, supplied through setPbWidth. It stays 0 until then, so a
     * setHeaderData call made earlier always yields a zero-width bar.
     */
    public int progressBarWidth;

    /** Views already looked up, keyed by id. */
    public HashMap viewCache;

    /**
     * Inflates the header layout into this view, then attaches the click handler to the all-stores
     * group.
     */
    public HighPotentialHeaderView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.view_high_potential_header, this);
        ((LinearLayout) findCachedView(R.id.cv_high_potential_group_all_stores)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click body is bracketed by MethodInfo enter and end calls, so any new exit
                // path must still reach onClickEventEnd.
                MethodInfo.onClickEventEnter(view, HighPotentialHeaderView.class);
                // The navigation parameters carry the current user as leaderId plus a fixed title
                // string, and JumpHelper.open receives them with this view's context.
                HashMap<String, Object> b2 = ParamsFactory.newParams();
                b2.put("leaderId", UserSession.getUserId());
                b2.put("HIGH_POTENTIAL_NAV_TITLE", "猎头计划-团队");
                Context context2 = HighPotentialHeaderView.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "getContext()");
                JumpHelper.open(context2, b2);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Returns the child with the given id, using the map to avoid repeated findViewById calls; the
     * map is created lazily on first use.
     */
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        // A missing id stores null, and get returns null again next time, so a lookup that fails
        // is simply retried on each call.
        if (view == null) {
            view = findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    /**
     * Sizes the bar from gmvFinishRateTotal and writes period, storeTotal, the percentage and the
     * formatted GMV totals into the header views.
     */
    public final void setHeaderData(MemListModel memListModel) {
        Intrinsics.checkParameterIsNotNull(memListModel, "highPotentialMemListModel");
        double d2 = memListModel.gmvFinishRateTotal;
        int i2;
        // Bar width with progressBarWidth 600: a rate of 1.3 is capped at 600, 0.005 is raised to
        // 6 (1%), 0.4 gives 240, and 0 or exactly 1.0 fall through to plain multiplication, giving
        // 0 and 600.
        if (d2 > 1.0d) {
            i2 = this.progressBarWidth;
        } else if (d2 > 0 && d2 < 0.01d) {
            // very small rates still show a minimal bar
            i2 = (int) (this.progressBarWidth * 0.01d);
        } else {
            i2 = (int) (this.progressBarWidth * memListModel.gmvFinishRateTotal);
        }
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.pb_mem_GMV);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_mem_GMV");
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        // Only the width field of the existing layout params object is changed here.
        layoutParams.width = i2;
        TextView textView = (TextView) findCachedView(R.id.tv_mem_period);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_mem_period");
        textView.setText(memListModel.period);
        TextView textView2 = (TextView) findCachedView(R.id.tv_mem_store_num);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_mem_store_num");
        textView2.setText(String.valueOf(memListModel.storeTotal));
        TextView textView3 = (TextView) findCachedView(R.id.tv_mem_GMV);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_mem_GMV");
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        // The rate is a fraction, so it is scaled by 100 before formatting; 0.4 is passed as 40.0
        // and displayed inside "(…%)".
        sb.append(AppUtils.formatTwoDecimals(memListModel.gmvFinishRateTotal * 100));
        sb.append("%)");
        textView3.setText(sb.toString());
        TextView textView4 = (TextView) findCachedView(R.id.tv_mem_GMV_finish);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_mem_GMV_finish");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("完成: ");
        sb2.append(AppUtils.formatPreciseMoney(memListModel.gmvTotal));
        textView4.setText(sb2.toString());
        TextView textView5 = (TextView) findCachedView(R.id.tv_mem_GMV_target);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_mem_GMV_target");
        StringBuilder sb3 = new StringBuilder();
        sb3.append(" 目标: ");
        sb3.append(AppUtils.formatPreciseMoney(memListModel.gmvTargetTotal));
        textView5.setText(sb3.toString());
    }

    /**
     * Only stores the width for the next setHeaderData call; a bar that is already laid out is not
     * resized by this.
     */
    public final void setPbWidth(int i2) {
        this.progressBarWidth = i2;
    }

    public final int getPbWidth() {
        return this.progressBarWidth;
    }

    /**
     * Same bar rule and text layout as the member overload, but read from finishRate, totalCnt,
     * totalCash and gmvTarget.
     */
    public final void setHeaderData(StoreListModel storeListModel) {
        Intrinsics.checkParameterIsNotNull(storeListModel, "highPotentialStoreModel");
        double d2 = storeListModel.finishRate;
        int i2;
        if (d2 > 1.0d) {
            i2 = this.progressBarWidth;
        } else if (d2 > 0 && d2 < 0.01d) {
            // very small rates still show a minimal bar
            i2 = (int) (this.progressBarWidth * 0.01d);
        } else {
            i2 = (int) (this.progressBarWidth * storeListModel.finishRate);
        }
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.pb_mem_GMV);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb_mem_GMV");
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.width = i2;
        TextView textView = (TextView) findCachedView(R.id.tv_mem_period);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_mem_period");
        textView.setText(storeListModel.period);
        TextView textView2 = (TextView) findCachedView(R.id.tv_mem_store_num);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_mem_store_num");
        textView2.setText(String.valueOf(storeListModel.totalCnt));
        TextView textView3 = (TextView) findCachedView(R.id.tv_mem_GMV);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_mem_GMV");
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(AppUtils.formatTwoDecimals(storeListModel.finishRate * 100));
        sb.append("%)");
        textView3.setText(sb.toString());
        TextView textView4 = (TextView) findCachedView(R.id.tv_mem_GMV_finish);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_mem_GMV_finish");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("完成: ");
        sb2.append(AppUtils.formatPreciseMoney(storeListModel.totalCash));
        textView4.setText(sb2.toString());
        TextView textView5 = (TextView) findCachedView(R.id.tv_mem_GMV_target);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_mem_GMV_target");
        StringBuilder sb3 = new StringBuilder();
        sb3.append(" 目标: ");
        sb3.append(AppUtils.formatPreciseMoney(storeListModel.gmvTarget));
        textView5.setText(sb3.toString());
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.cv_high_potential_group_all_stores);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "cv_high_potential_group_all_stores");
        // 8 is View.GONE: in the store form the all-stores entry is removed from the layout, so
        // its click handler cannot fire.
        linearLayout.setVisibility(8);
    }
}
