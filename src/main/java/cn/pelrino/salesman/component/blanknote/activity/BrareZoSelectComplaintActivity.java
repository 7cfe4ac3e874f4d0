/*
 * Lets the user choose a finance item and a process item for a complaint before going on to the
 * next step. onCreate requests the complaint options from ApiUrls.complaintOptionsUrl with empty
 * parameters. It then wires the two selector rows and the next-step button to listeners that each
 * hold this activity.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.core.modules.base.model.BusinessValidityItem;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.component.blanknote.listener.ApplyClickListener;
import app.main.core.component.blanknote.listener.ComplaintRequestCallback;
import app.main.core.component.blanknote.listener.FinanceSelectClickListener;
import app.main.core.component.blanknote.listener.ProcessSelectClickListener;
import app.main.core.component.blanknote.model.ComplaintModel;
import app.config.ApiUrls;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * description: 融资投诉选择
 */
public final class BrareZoSelectComplaintActivity extends BaseActivity {
    /**
     * Read through getModel. Nothing in this class assigns it, so getModel throws until something
     * else sets it.
     */
    public ComplaintModel model;
    public BusinessValidityItem financeItem;
    public BusinessValidityItem processItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_note_select_complaint);

        ComplaintRequestCallback complaintRequestCallback = new ComplaintRequestCallback(this);
        Intrinsics.checkNotNullParameter(complaintRequestCallback, "listener");

        RequestParams requestParams = new RequestParams();
        ApiRequest apiRequest = new ApiRequest();

        // The options come back through a ComplaintRequestCallback that is given this activity.
        apiRequest.send(ComplaintModel.class, ApiUrls.complaintOptionsUrl, requestParams, complaintRequestCallback);
        ((LinearLayout) getView(R.id.blank_note_select_complaint_finance_select_ll)).setOnClickListener(new FinanceSelectClickListener(this));
        ((LinearLayout) getView(R.id.blank_note_select_complaint_process_select_ll)).setOnClickListener(new ProcessSelectClickListener(this));
        ((TextView) getView(R.id.blank_note_select_complaint_next_step_tv)).setOnClickListener(new ApplyClickListener(this));
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Static accessor that throws the uninitialized-property exception while model is null.
     */
    public static final ComplaintModel getModel(BrareZoSelectComplaintActivity activity) {
        ComplaintModel model = activity.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        return model;
    }

    public HashMap viewCache;
    /**
     * Lazily created cache of findViewById results keyed by id. A lookup that finds nothing stores
     * null, and because a null entry reads like a miss, the next call searches the hierarchy
     * again.
     */
    public View getView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
