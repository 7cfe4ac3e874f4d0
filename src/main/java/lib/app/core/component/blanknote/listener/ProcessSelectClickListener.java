package lib.app.core.component.blanknote.listener;

import android.widget.TextView;

import java.util.List;

import app.core.modules.base.model.BusinessValidityItem;
import app.main.core.component.blanknote.model.ComplaintModel;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * Asks for the complaint's choices and offers the process ones in a picker; the picked one is kept
 * for the complaint (processType) and shown in its row.
 */
public final class ProcessSelectClickListener extends ComplaintOptionClickListener {

    public ProcessSelectClickListener(BrareZoMakeComplaintActivity activity) {
        super(activity);
    }

    @Override
    List<BusinessValidityItem> options(ComplaintModel data) {
        return data.processList;
    }

    @Override
    String title() {
        return "请选择问题流程";
    }

    @Override
    void apply(BusinessValidityItem item) {
        activity.reqModel.processType = item.value;
        activity.reqModel.processTypeName = item.name;
        ((TextView) activity.findViewCached(R.id.blank_note_select_complaint_process_tv)).setText(item.name);
    }
}
