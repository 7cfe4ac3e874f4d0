/*
 * Loads an application record for a store entity and lets the user cancel it. onCreate reads two
 * integer ids from the launching intent, binds the views, gives the submit button a rounded
 * background and starts loading the record through BusinessApi with a listener that receives this
 * activity. Tapping submit shows the loading indicator and sends a cancel request built from
 * applyInfo.applyId and the same two ids.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.drugstore.api.BusinessApi;
import app.main.core.component.shop.listener.ApplyInfoLoadListener;
import app.main.core.component.shop.listener.CancelApplyListener;
import app.model.store.CertApplyInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.titandroid.baseview.widget.LKImageView;

import app.util2.Utils;
import lib.framework.ui.view.drawable.RoundedDrawable;

public class CancleBusinessScopeSubmitActivity extends BaseActivity {
    /**
     * Stays 0 when the intent carries no extras, and that 0 is then sent to both API calls.
     */
    public int entityId = 0;
    public int entityBlockId = 0;
    public YSBNavigationBar navBar;
    public LKImageView image;
    public TextView titleView;
    public TextView contentView;
    public TextView noticeView;
    public TextView reasonView;
    public TextView timeView;
    public TextView statusView;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public TextView submitView;
    public CertApplyInfo applyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CancleBusinessScopeSubmitActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_business_scope_submit);
        Intent intent = getIntent();
        // getIntExtra also falls back to 0 for a key that is missing from an extras bundle that
        // does exist.
        if (intent != null && intent.getExtras() != null){
            entityId = getIntent().getIntExtra("EXTRA_ID",0);
            entityBlockId = getIntent().getIntExtra("EXTRA_ID_BLOCK",0);
        }

        navBar = findViewById(R.id.navBar);
        image = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        noticeView = findViewById(R.id.notice);
        reasonView = findViewById(R.id.reason);
        timeView = findViewById(R.id.time);
        topDivider = findViewById(R.id.topDivider);
        middleDivider = findViewById(R.id.middleDivider);
        bottomDivider = findViewById(R.id.bottomDivider);
        submitView = findViewById(R.id.submit);
        statusView = findViewById(R.id.status);

        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        params.shape = 0;
        params.fillColor = getResources().getColor(R.color.common_text_color_authentication);
        // The 26 dp radius is converted to pixels for the current screen density before the
        // drawable is built.
        params.radius = Utils.dpToPx(this, 26.0F);
        RoundedDrawable background = params.build();
        submitView.setBackground(background);

        // The load runs before the click handler is attached and finishes on its own; applyInfo is
        // not assigned anywhere in this class.
        BusinessApi.loadApplyInfo(entityId, entityBlockId, new ApplyInfoLoadListener(this));

        submitView.setOnClickListener(v -> {
            showLoading();
            // Reads applyInfo.applyId directly, so applyInfo must be filled before the button is
            // tapped.
            BusinessApi.cancelBusinessScope(applyInfo.applyId, entityId, entityBlockId, new CancelApplyListener(this));
        });
        ActivityInfo.endTraceActivity(CancleBusinessScopeSubmitActivity.class.getName());
    }
}
