package app.salesman.main.component.brarezo.listener;

import android.view.View;

import cn.pelrino.salesman.component.brarezo.widgets.BrareZoPaymentDetailHeaderView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The payment detail header's detail icon: shows the month's amounts (total, paid, interest)
 * under the remaining amount, or hides them again.
 */
@Instrumented
public final class PaymentDetailClickListener implements View.OnClickListener {
    public final BrareZoPaymentDetailHeaderView headerView;

    public PaymentDetailClickListener(BrareZoPaymentDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, BrareZoPaymentDetailHeaderView.class);
        View detail = headerView.binding.brareZoPaymentDetailHeaderLlDetail;
        boolean shown = detail.getVisibility() == View.VISIBLE;
        detail.setVisibility(shown ? View.GONE : View.VISIBLE);
        // the icon turns to point up while the amounts are shown
        view.setRotation(shown ? 0f : 180f);
        MethodInfo.onClickEventEnd();
    }
}
