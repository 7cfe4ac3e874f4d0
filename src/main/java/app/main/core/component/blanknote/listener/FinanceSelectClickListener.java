/*
 * Handles taps on the select-complaint screen's finance row. A tap reads the model that
 * ComplaintRequestCallback stores and lists its financeList in a status picker. On a pick, the
 * item is stored as the screen's financeItem and its name is written into the finance text view.
 * The MethodInfo enter and end calls bracket every tap, even one that opens nothing.
 */
package app.main.core.component.blanknote.listener;

import android.view.View;
import android.widget.TextView;

import app.core.modules.base.model.BusinessValidityItem;
import app.core.modules.base.widget.StatusPickerDialog;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoSelectComplaintActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Opens a picker of the complaint's finance choices; the picked one is kept on the screen and
 * shown. Before the choices have arrived a tap does nothing.
 */
@Instrumented
public final class FinanceSelectClickListener implements View.OnClickListener {
    public final BrareZoSelectComplaintActivity activity;

    public FinanceSelectClickListener(BrareZoSelectComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoSelectComplaintActivity.class);
        // Both the model and its list are checked, because the request may not have returned yet
        // or may have returned without finance choices.
        if (activity.model != null && activity.model.financeList != null) {
            StatusPickerDialog dialog = new StatusPickerDialog(activity);
            dialog.setTitle("请选择问题资金方");
            dialog.setItems(activity.model.financeList);
            dialog.setOnSelectListener(new StatusPickerDialog.OnSelectListener() {
                @Override
                public void onSelect(BusinessValidityItem item) {
                    activity.financeItem = item;
                    ((TextView) activity.getView(R.id.blank_note_select_complaint_finance_tv)).setText(item.name);
                }
            });
            dialog.show();
        }
        MethodInfo.onClickEventEnd();
    }
}
