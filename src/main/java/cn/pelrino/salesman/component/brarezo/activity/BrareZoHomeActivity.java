package cn.pelrino.salesman.component.brarezo.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import app.main.core.feature.home.api.HomeBannerHelper;
import app.ui.base.BaseActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * 白条专区: the credit-pay (blank note) area that the old home page's card opens. It leads to the
 * salesman's blank-note repayments and to the area's page, whose address the server gives for
 * the entrance "blankNote".
 */
public final class BrareZoHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brare_zo_home);
        YSBNavigationBar navBar = findViewById(R.id.brare_zo_home_nav);
        navBar.setTitle("白条专区");
        findViewById(R.id.tv_brare_zo_home_payment).setOnClickListener(v -> {
            // The repayment list sends what it is given; an empty map asks for all of them.
            Intent intent = new Intent(this, BrareZoPaymentActivity.class);
            intent.putExtra("REQ_PARAMS", new HashMap<String, Object>());
            startActivity(intent);
        });
        findViewById(R.id.tv_brare_zo_home_entrance).setOnClickListener(v ->
                HomeBannerHelper.openEntrance(this, "blankNote"));
    }
}
