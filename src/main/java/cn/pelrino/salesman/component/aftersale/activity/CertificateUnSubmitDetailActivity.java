package cn.pelrino.salesman.component.aftersale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.base.BaseActivity;
import app.core.shared.feature.aftersale.api.AfterSaleApi;
import app.core.shared.feature.aftersale.callback.CertUnSubmitDetailCallback;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.taobao.accs.R;

/**
 * Detail screen for one not-submitted certificate record, chosen by the integer "ID" extra.
 */
public class CertificateUnSubmitDetailActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public NestedScrollView scrollView;
    public TextView statusText;
    public TextView amountText;
    public TextView dateText;
    public TextView storeNameText;
    public TextView orderIdText;
    public TextView phoneText;
    public TextView addressText;
    public TextView remarkText;
    public LinearLayout itemsLayout;
    public TextView noteText;
    public LinearLayout footerLayout;
    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 for a missing "ID". The
     * detail request is then sent with 0.
     */
    public int detailId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CertificateUnSubmitDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_unsubmit_detail);

        Intent intent = this.getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                this.detailId = extras.getInt("ID");
            }
        }

        this.navBar = (YSBNavigationBar) this.findViewById(2131230817);
        this.scrollView = (NestedScrollView) this.findViewById(R.id.scrollView);
        this.statusText = (TextView) this.findViewById(2131233786);
        this.amountText = (TextView) this.findViewById(2131233925);
        this.dateText = (TextView) this.findViewById(2131233683);
        this.storeNameText = (TextView) this.findViewById(2131233677);
        this.orderIdText = (TextView) this.findViewById(2131232883);
        this.phoneText = (TextView) this.findViewById(2131233937);
        this.addressText = (TextView) this.findViewById(2131233676);
        this.remarkText = (TextView) this.findViewById(2131233574);
        this.itemsLayout = (LinearLayout) this.findViewById(2131230986);
        this.noteText = (TextView) this.findViewById(2131233624);
        this.footerLayout = (LinearLayout) this.findViewById(2131232104);
        this.navBar.setTitle("开户异常订单");

        // Sent only after every view field is assigned, since the callback is given this activity
        // to fill in.
        AfterSaleApi.getCertUnSubmitDetail(this.detailId, new CertUnSubmitDetailCallback(this));

        ActivityInfo.endTraceActivity(CertificateUnSubmitDetailActivity.class.getName());
    }
}
