package lib.app.core.component.blanknote.listener;

import android.widget.TextView;

import java.util.List;

import app.core.modules.base.model.BusinessValidityItem;
import app.main.core.component.blanknote.model.ComplaintModel;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * Asks for the complaint's choices and offers the finance ones in a picker; the picked one is kept
 * for the complaint (capitalType) and shown in its row.
 */
public final class FinanceSelectClickListener extends ComplaintOptionClickListener {

    public FinanceSelectClickListener(BrareZoMakeComplaintActivity activity) {
        super(activity);
    }

    @Override
    List<BusinessValidityItem> options(ComplaintModel data) {
        return data.financeList;
    }

    @Override
    String title() {
        return "请选择问题资金方";
    }

    @Override
    void apply(BusinessValidityItem item) {
        activity.reqModel.capitalType = item.value;
        activity.reqModel.capitalTypeName = item.name;
        ((TextView) activity.findViewCached(R.id.blank_note_select_complaint_finance_tv)).setText(item.name);
    }
}
