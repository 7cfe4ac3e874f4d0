/*
 * Renders the cash overview response into HomeFragment. It stores trendUrl, writes the cash total,
 * the yesterday and last-week comparison texts and the profitableCash line, then plots trendList
 * on trendChart with one point per item. The first load builds and styles the chart's data; later
 * loads keep that data object and only replace its points. A g_2 built from the average of every
 * point but the last becomes the only entry of the left axis's z list, and the chart is redrawn.
 */
package app.home.click;

import android.graphics.DashPathEffect;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.home.model.CashOverview;

import app.util.AppUtils;

import cn.pelrino.salesman.R;

import g.h.b.a.d.g_2;
import g.h.b.a.e.i_2;
import g.h.b.a.e.j_2;
import g.h.b.a.e.k_2;
import g.h.b.a.l.h_2;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取折线图数据回调
 */
public class TrendChartDataListener implements RequestCallback {
    private final HomeFragment card;

    public TrendChartDataListener(HomeFragment card) {
        this.card = card;
    }

    @Override
    public boolean onResponse(ApiResponse apiResponse) {
        return true;
    }

    @Override
    public void onSuccess(String s, Object o, List list, String s1, String s2) {
        CashOverview cashOverview = (CashOverview) o;
        card.urlThird = cashOverview.trendUrl;
        // The text is the symbol_rmb string followed by AppUtils.formatPreciseMoney of cash;
        // profitableCash below is formatted the same way after its label.
        card.cashText.setText(card.getContext().getResources().getString(R.string.symbol_rmb) + AppUtils.formatPreciseMoney(cashOverview.cash));
        int yesterdayCashCompare = cashOverview.yesterdayCashCompare;
        String yesterdayCashCompareRate = cashOverview.yesterdayCashCompareRate;
        int lastWeekCashCompare = cashOverview.lastWeekCashCompare;
        String lastWeekCashCompareRate = cashOverview.lastWeekCashCompareRate;
        // -1 显示 "-比率%"，0 显示 "0%"，1 显示 "+比率%"，2 显示 "—"，其他为空
        String yesterdayText;
        // Example: compare 1 with rate "12.5" gives "+12.5%". The rate string is used as sent,
        // with no rounding.
        if (yesterdayCashCompare == -1) {
            yesterdayText = "-" + yesterdayCashCompareRate + "%";
        } else if (yesterdayCashCompare == 0) {
            yesterdayText = "0%";
        } else if (yesterdayCashCompare == 1) {
            yesterdayText = "+" + yesterdayCashCompareRate + "%";
        } else if (yesterdayCashCompare == 2) {
            yesterdayText = "\u2014";
        } else {
            yesterdayText = "";
        }
        String lastWeekText;
        // Same mapping as for yesterday, applied to the last-week fields.
        if (lastWeekCashCompare == -1) {
            lastWeekText = "-" + lastWeekCashCompareRate + "%";
        } else if (lastWeekCashCompare == 0) {
            lastWeekText = "0%";
        } else if (lastWeekCashCompare == 1) {
            lastWeekText = "+" + lastWeekCashCompareRate + "%";
        } else if (lastWeekCashCompare == 2) {
            lastWeekText = "\u2014";
        } else {
            lastWeekText = "";
        }
        card.yesterdayCompareText.setText(yesterdayText);
        card.lastWeekCompareText.setText(lastWeekText);
        card.profitableCashText.setText("首推现金：" + card.getContext().getResources().getString(R.string.symbol_rmb) + AppUtils.formatPreciseMoney(cashOverview.profitableCash));
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Float> yValues = new ArrayList<>();
        // payDate values go to labels and cash values, cast to float, to yValues, in trendList
        // order.
        for (CashOverview.CashOverviewItem item : cashOverview.trendList) {
            labels.add(item.payDate);
            yValues.add((float)item.cash);
        }
        g.h.b.a.d.a yAxis = card.trendChart.getAxisLeft();
        ArrayList<i_2> yVals1 = new ArrayList<>();
        card.trendChart.getXAxis().g_4 = new BlankValueFormatter(card);
        // x is the list position, not the date. For three items the points sit at x 0, 1 and 2.
        for(int i = 0; i < yValues.size(); ++i) {
            yVals1.add(new i_2(i, yValues.get(i)));
        }
        k_2 dataSet;
        // When the chart already has data and its b() is positive, the object from a(0) is cast to
        // the same k_2 type the else branch builds. Its r field receives the new points, so the
        // styling below is applied only on the first load.
        if (card.trendChart.getData() != null &&
                ((j_2)card.trendChart.getData()).b() > 0) {
            dataSet = (k_2)((j_2)card.trendChart.getData()).a(0);
            dataSet.r = yVals1;
            dataSet.I();
            ((j_2)card.trendChart.getData()).a();
            card.trendChart.f();
        } else {
            // On the first load a new k_2 is made from the points and styled once, including
            // color_primary, the {10, 5} dash effect and the fill chosen below. It is then wrapped
            // as the only set of a new j_2 passed to setData.
            dataSet = new k_2(yVals1, null);
            dataSet.n = false;
            dataSet.f(card.getContext().getResources().getColor(R.color.color_primary));
            dataSet.A = null;
            dataSet.M = null;
            dataSet.c(1.5f);
            dataSet.J = h_2.a(5.f);
            dataSet.O = false;
            dataSet.P = false;
            dataSet.p = h_2.a(9.f);
            dataSet.F = false;
            dataSet.k = 1f;
            dataSet.m = false;
            dataSet.l = new DashPathEffect(new float[]{10f, 5f}, 0f);
            dataSet.j = 9f;
            // From API 18 the bg_chart_fill_gradient drawable goes into C. Older devices get the
            // color_chart_fill resource in B, with C set to null.
            if (Build.VERSION.SDK_INT >= 18) {
                dataSet.C = ContextCompat.getDrawable(card.getContext(), R.drawable.bg_chart_fill_gradient);//获得图片
            } else {
                dataSet.B = R.color.color_chart_fill;
                dataSet.C = null;
            }
            ArrayList<g.h.b.a.h.b.e_2> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            j_2 lineData = new j_2(dataSets);
            card.trendChart.setData(lineData);
        }
        // The average leaves out the last point. Example: points 10, 20, 30, 40 give xTime 3 and
        // total 60, so the value is 20. A single point 15 gives 15, and no points give 0 rather
        // than dividing by zero.
        int xTime = yValues.size() - 1;
        float total = 0;
        for(int i = 0; i < xTime; ++i) {
            total += yValues.get(i);
        }
        g_2 ll = new g_2(xTime > 0 ? total/xTime : (yValues.isEmpty() ? 0f : yValues.get(0)), "");
        ll.h = h_2.a(1.5f);
        ll.a(9f);  // 文字
        ll.i = card.getContext().getResources().getColor(R.color.color_chart_limit_line);
        ll.l = new DashPathEffect(new float[]{5, 5}, 0f);
        ll.m = g_2.a.RIGHT_TOP;
        yAxis.A = true;
        // Clearing z before adding ll leaves ll as its only element, instead of one more entry per
        // response.
        yAxis.z.clear();
        yAxis.z.add(ll);

        if(yAxis.z.size() > 6){
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }
        // The redraw runs after either branch, so both new and reused data show the new points.
        card.trendChart.invalidate();
    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        // The failure message s1 is passed to HomeFragment.showTrendError.
        HomeFragment.showTrendError(card, s1);
    }

    @Override
    public void onError(String s) {

    }
}
