/*
 * Writes a store's cash figures into the detail screen. It covers six amounts through one
 * formatter, this and last month's order days with a day suffix, and the store label when present.
 * A failure toasts the message and an error is dropped. It reads and writes the activity's public
 * view fields, so it must hold the screen that shows them.
 */
package salesman.app.main.component.shop.listener;

import app.model.store.StoreCashStats;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.common.util.ToastUtil;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The store's cash came: this and last month's settlement, payments and order days, the credit and the store's label show.
 */
public class StoreCashStatsCallback implements RequestCallback<StoreCashStats> {

    private final StoreDetailActivity activity;

    public StoreCashStatsCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreCashStats> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, StoreCashStats data, List<StoreCashStats> list, String message, String code) {
        // A missing body or a finishing screen leaves every figure as it was.
        if (data == null || activity.isFinishing()) {
            return;
        }
        // Each amount passes through amount(), so all six share the same two-decimal form.
        activity.cashAmountText.setText(amount(data.thisMonthCash));
        activity.monthSalesText.setText(amount(data.thisMonthProfitableCash));
        activity.lastMonthText.setText(amount(data.lastMonthCash));
        // Last month's profitable cash goes to lastYearText, and the quota to creditText on the
        // next line.
        activity.lastYearText.setText(amount(data.lastMonthProfitableCash));
        activity.creditText.setText(amount(data.quotaCash));
        activity.paySettleText.setText(amount(data.thisMonthBbttCash));
        // The day counts are joined with the day unit; for example, 12 shows as 12 followed by 天.
        activity.cashCountText.setText(data.thisMonthOrderDays + "天");
        activity.cashRateText.setText(data.lastMonthOrderDays + "天");
        // A null label keeps whatever the view showed before, rather than blanking it.
        if (data.storeLabel != null) {
            activity.infoText.setText(data.storeLabel);
        }
    }

    /**
     * A null amount shows "0.00". Otherwise the value is rounded half up to two places, and
     * toPlainString keeps it out of exponent form: 1234.565 gives "1234.57", and 1E+3 gives
     * "1000.00".
     */
    private static String amount(BigDecimal value) {
        return value == null ? "0.00" : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
