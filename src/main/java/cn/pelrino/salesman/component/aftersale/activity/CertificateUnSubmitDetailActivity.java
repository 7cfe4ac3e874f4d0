/*
 * Shows the detail of one record, chosen by the integer Intent extra "ID". onCreate inflates the
 * layout, reads the id, binds the views into public fields and sets a fixed title. It then asks
 * AfterSaleApi.getCertUnSubmitDetail for the record, passing a CertUnSubmitDetailCallback that is
 * built with this activity.
 */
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
     * Stays 0 when the Intent has no extras or no "ID" key, because Bundle.getInt returns 0 for a
     * missing key. In that case the detail request is sent with id 0.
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

        this.navBar = this.findViewById(R.id.aftersale_detail_nav_bar);
        this.scrollView = this.findViewById(R.id.scrollView);
        this.statusText = this.findViewById(R.id.aftersale_detail_status_text);
        this.amountText = this.findViewById(R.id.aftersale_detail_amount_text);
        this.dateText = this.findViewById(R.id.aftersale_detail_date_text);
        this.storeNameText = this.findViewById(R.id.aftersale_detail_store_name_text);
        this.orderIdText = this.findViewById(R.id.aftersale_detail_order_id_text);
        this.phoneText = this.findViewById(R.id.aftersale_detail_phone_text);
        this.addressText = this.findViewById(R.id.aftersale_detail_remark_text);
        this.remarkText = this.findViewById(R.id.aftersale_detail_order_sn_text);
        this.itemsLayout = this.findViewById(R.id.aftersale_detail_items_layout);
        this.noteText = this.findViewById(R.id.aftersale_detail_total_cost_text);
        this.footerLayout = this.findViewById(R.id.aftersale_detail_button_layout);
        this.navBar.setTitle("开户异常订单");

        // The request starts only after every view field has been assigned. As a result, the
        // callback, which holds this activity, finds the fields already set whenever it runs.
        AfterSaleApi.getCertUnSubmitDetail(this.detailId, new CertUnSubmitDetailCallback(this));

        ActivityInfo.endTraceActivity(CertificateUnSubmitDetailActivity.class.getName());
    }
}
