/*
 * Shows a loan's details. onCreate inflates the layout, checks that the header, navigation bar and
 * list exist, and wraps them in BlankNoteLoanDetailBinding. It then sets the title and list
 * decoration, reads the loan id and user id from the intent, and sends one detail request whose
 * result goes to a LoanDetailListener holding this activity. If a required child is missing,
 * onCreate throws before any request is sent.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import app.ui.base.BaseActivity;
import app.main.core.base.network.RequestParams;
import app.client.main.component.blanknote.model.LoanDetailData;
import app.client.main.component.blanknote.ui.LoanDetailDecoration;
import app.client.main.component.blanknote.ui.LoanDetailListener;
import app.client.main.databinding.BlankNoteLoanDetailBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoLoanDetailHeaderView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.ui.text.TextHelper;

/**
 * 放款详细资料
 * */
public final class BrareZoLoanDetailActivity extends BaseActivity {
    //放款ID
    public int loanDetailId;
    /**
     * Read from EXTRA_YSB_USER_ID and sent as the ysbUserId parameter; it stays 0 when the extra
     * or the intent is absent.
     */
    public int ysbUserId;
    public BlankNoteLoanDetailBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(BrareZoLoanDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root is set as the content view later; the binding
        // constructor casts it to ConstraintLayout.
        View rootView = getLayoutInflater().inflate(R.layout.blank_note_loan_detail, null, false);
        BrareZoLoanDetailHeaderView headerView = rootView.findViewById(R.id.brare_zo_loan_detail_header_view);
        // 布局缺少必需的子控件时抛出异常
        String missingId;
        // Required children are checked in order: header, then nav bar, then list. The first one
        // missing names the exception; for example, a missing nav bar gives "Missing required view
        // with ID: brareZoLoanDetailNav".
        if (headerView != null) {
            YSBNavigationBar navBar = rootView.findViewById(R.id.brare_zo_loan_detail_nav);
            if (navBar != null) {
                RecyclerView recyclerView = rootView.findViewById(R.id.brare_zo_loan_detail_rv_loan);
                if (recyclerView != null) {
                    binding = new BlankNoteLoanDetailBinding((ConstraintLayout) rootView, headerView, navBar, recyclerView);
                    setContentView(binding.rootView);
                    if (binding != null && binding.navBar != null) {
                        TextView titleTextView = binding.navBar.getTitleTextView();
                        if (titleTextView != null) {
                            titleTextView.setTextSize(18);
                        }
                        binding.navBar.setTitle("放款详情");
                    }
                    if (binding != null && binding.recyclerView != null) {
                        binding.recyclerView.addItemDecoration(new LoanDetailDecoration());
                    }
                    if (getIntent() != null) {
                        loanDetailId = getIntent().getIntExtra("EXTRA_LOAN_DETAIL_ID", 0);
                        ysbUserId = getIntent().getIntExtra("EXTRA_YSB_USER_ID", 0);
                    }
                    // The loading indicator is shown here, and this class never hides it; that is
                    // left to the request's listener.
                    showLoading();
                    LoanDetailListener listener = new LoanDetailListener(this);
                    RequestParams params = new RequestParams();
                    // The request carries loanId and ysbUserId, and its result is parsed as
                    // LoanDetailData.
                    TextHelper.putTwoIntsAndNewResponse(loanDetailId, params, "loanId", ysbUserId, "ysbUserId")
                            .send(LoanDetailData.class, ApiUrls.LOAN_DETAIL, params, listener);
                    ActivityInfo.endTraceActivity(BrareZoLoanDetailActivity.class.getName());
                    // Returning here skips the exception below, which is reached only when a
                    // required view is missing.
                    return;
                }
                missingId = "brareZoLoanDetailRvLoan";
            } else {
                missingId = "brareZoLoanDetailNav";
            }
        } else {
            missingId = "brareZoLoanDetailHeaderView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
