/*
 * Shows the salesman's business-opportunity figures and links to their detail page. initData calls
 * refresh, which requests the figures for the current user; a successful answer goes to show,
 * which writes the texts, toggles the two rate lines and the detail link, and keeps the answer in
 * opportunity for the detail tap. onCreateView must have run before initView or show, since both
 * use the views it looks up.
 */
package app.home.click;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.home.api.HomeTaskHelper;
import app.home.model.BusinessOpportunity;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The home screen's business tab: the business opportunities' figures (conversion sales and
 * rates, the rates only where the answer says so), and their detail page.
 */
public class BusinessFragment extends BaseFragment {

    public TextView cashView;
    public TextView cashRateView;
    public TextView profitableCashView;
    public TextView profitableRateView;
    public TextView profitableDetailView;
    public TextView detailView;
    /**
     * Last answer shown; null until the first successful load, so the detail tap does nothing
     * before then.
     */
    public BusinessOpportunity opportunity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        cashView = view.findViewById(R.id.tv_business_cash);
        cashRateView = view.findViewById(R.id.tv_business_cash_rate);
        profitableCashView = view.findViewById(R.id.tv_business_profitable_cash);
        profitableRateView = view.findViewById(R.id.tv_business_profitable_rate);
        profitableDetailView = view.findViewById(R.id.tv_business_profitable_detail);
        detailView = view.findViewById(R.id.tv_business_detail);
        return view;
    }

    @Override
    public void initView() {
        detailView.setOnClickListener(v -> {
            // The click rechecks the url, matching the rule show uses to hide the link.
            if (opportunity != null && !TextUtils.isEmpty(opportunity.businessOpportunityUrl)) {
                AppUtils.openWebViewWithToken(getContext(), opportunity.businessOpportunityUrl);
            }
        });
    }

    @Override
    public void initData() {
        refresh();
    }

    /** Loads the figures again. */
    public void refresh() {
        HomeTaskHelper.loadBusinessOpportunity(new RequestCallback<BusinessOpportunity>() {
            @Override
            public boolean onResponse(ApiResponse<BusinessOpportunity> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, BusinessOpportunity data, List<BusinessOpportunity> list, String message, String code) {
                // isAdded guards against an answer that arrives after the fragment left its
                // activity, where getString in show would throw.
                if (data != null && isAdded()) {
                    show(data);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // Failures toast the server's message; errors are ignored and the old figures
                // stay.
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void show(BusinessOpportunity data) {
        // Stored first, so the detail tap uses the figures on screen.
        opportunity = data;
        cashView.setText(getString(R.string.business_cash, AppUtils.formatPreciseMoney(data.cash)));
        cashRateView.setText(getString(R.string.business_cash_rate, AppUtils.formatDecimal(data.cashFinishRate)));
        // Rate texts are set even when hidden; only the showCashRate and showProfitableCashRate
        // flags decide visibility.
        cashRateView.setVisibility(data.showCashRate ? View.VISIBLE : View.GONE);
        profitableCashView.setText(getString(R.string.business_profitable_cash, AppUtils.formatPreciseMoney(data.profitableCash)));
        profitableRateView.setText(getString(R.string.business_profitable_rate, AppUtils.formatDecimal(data.profitableCashFinishRate)));
        profitableRateView.setVisibility(data.showProfitableCashRate ? View.VISIBLE : View.GONE);
        // The detail line takes three amounts in order: current, past and closed profitable cash,
        // each formatted by formatPreciseMoney.
        profitableDetailView.setText(getString(R.string.business_profitable_detail,
                AppUtils.formatPreciseMoney(data.profitableCurrCash), AppUtils.formatPreciseMoney(data.profitablePastCash),
                AppUtils.formatPreciseMoney(data.profitableClosedCash)));
        detailView.setVisibility(TextUtils.isEmpty(data.businessOpportunityUrl) ? View.GONE : View.VISIBLE);
    }
}
