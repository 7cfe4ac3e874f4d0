/*
 * Shows a store's receiving address for changing, with the store id taken from the launching
 * intent. onCreate binds the title, name, region, city and province texts, the address container
 * and two checkable images, then gives several of them rounded backgrounds. It attaches click
 * listeners to the city and province texts and to the default and backup rows, and starts the
 * address request. Each listener and the request callback is built with this activity, and the
 * view and model fields are public. The lifecycle overrides wrap their super calls in ActivityInfo
 * trace calls.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.drugstore.api.BusinessApi;
import app.model.store.ConsumerCompanyInfo;
import app.ui.base.BaseActivity;
import app.ui.store.BackupCheckListener;
import app.ui.store.CityClickListener;
import app.ui.store.DefaultCheckListener;
import app.ui.store.ProvinceClickListener;
import app.ui.store.StoreAddressCallback;
import app.util2.Utils;
import lib.framework.ui.view.drawable.RoundedDrawable;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.shop.libs.Widgets.CheckedImageView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

public class ChangeStoreReceiveAddressActivity extends BaseActivity {
    public int storeModelId;
    public ConsumerCompanyInfo addressModel;

    public TextView titleText;
    public TextView nameText;
    public TextView regionText;
    public TextView cityText;
    public TextView provinceText;
    public CheckedImageView defaultCheckBox;
    public CheckedImageView backupCheckBox;
    public View addressContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ChangeStoreReceiveAddressActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The extra is cast to Integer and then unboxed into an int. A missing extra gives null,
        // and unboxing null throws NullPointerException. An extra of another Serializable type
        // throws ClassCastException.
        storeModelId = (Integer) getIntent().getSerializableExtra("EXTRA_STORE_MODEL");
        setContentView(R.layout.activity_change_receipt_address);

        // These lookups must come after setContentView, because before the layout is set
        // findViewById returns null.
        titleText = findViewById(R.id.title_tv);
        nameText = findViewById(R.id.name_tv);
        regionText = findViewById(R.id.region_tv);
        cityText = findViewById(R.id.city_tv);
        provinceText = findViewById(R.id.province_tv);
        addressContainer = findViewById(R.id.apart_cl);
        defaultCheckBox = findViewById(R.id.default_iv);
        backupCheckBox = findViewById(R.id.backup_iv);

        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        params.shape = 0;
        params.fillColor = getResources().getColor(R.color.white);
        params.radius = Utils.dpToPx(this, 22);
        params.build();

        RoundedDrawable.DrawableParams params1 = new RoundedDrawable.DrawableParams();
        params1.shape = 0;
        params1.fillColor = getResources().getColor(R.color.white);
        params1.radius = Utils.dpToPx(this, 100);
        RoundedDrawable drawable1 = params1.build();

        RoundedDrawable.DrawableParams params2 = new RoundedDrawable.DrawableParams();
        params2.shape = 0;
        params2.fillColor = getResources().getColor(R.color.bg_color);
        params2.radius = Utils.dpToPx(this, 8);
        RoundedDrawable drawable2 = params2.build();

        RoundedDrawable.DrawableParams params3 = new RoundedDrawable.DrawableParams();
        params3.shape = 0;
        params3.fillColor = getResources().getColor(R.color.bg_color);
        params3.radius = Utils.dpToPx(this, 8);
        RoundedDrawable drawable3 = params3.build();

        RoundedDrawable.DrawableParams params4 = new RoundedDrawable.DrawableParams();
        params4.shape = 0;
        params4.fillColor = getResources().getColor(R.color.red);
        params4.radius = Utils.dpToPx(this, 100);
        RoundedDrawable drawable4 = params4.build();

        // Only this last set adds a stroke, a 1 dp deep-gray outline around a gray fill with 8 dp
        // corners.
        RoundedDrawable.DrawableParams params5 = new RoundedDrawable.DrawableParams();
        params5.shape = 0;
        params5.fillColor = getResources().getColor(R.color.gray);
        params5.strokeColor = getResources().getColor(R.color.deep_gray);
        params5.strokeWidth = Utils.dpToPx(this, 1);
        params5.radius = Utils.dpToPx(this, 8);
        RoundedDrawable drawable5 = params5.build();

        // Each view gets its own drawable: region the outlined gray one, city the red 100 dp one,
        // province the white 100 dp one, and the container and icon the two 8 dp
        // background-colored ones.
        regionText.setBackground(drawable5);
        cityText.setBackground(drawable4);
        provinceText.setBackground(drawable1);
        addressContainer.setBackground(drawable2);
        findViewById(R.id.icon_iv).setBackground(drawable3);
        // The default and backup listeners sit on the surrounding rows rather than on the check
        // images, so a tap anywhere on a row reaches them.
        cityText.setOnClickListener(new CityClickListener(this));
        findViewById(R.id.ll_defult_address).setOnClickListener(new DefaultCheckListener(this));
        findViewById(R.id.ll_backup_address).setOnClickListener(new BackupCheckListener(this)) ;
        provinceText.setOnClickListener(new ProvinceClickListener(this));
        // Loading is shown before the request is sent, so it covers the screen while the address
        // is fetched.
        showLoading();
        // The address is requested by storeModelId, and the response goes to StoreAddressCallback,
        // which holds this activity.
        BusinessApi.getStoreAddress(storeModelId, new StoreAddressCallback(this));
        // The end-trace call comes last so the traced span covers all of the setup above.
        ActivityInfo.endTraceActivity(ChangeStoreReceiveAddressActivity.class.getName());
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * The pause trace brackets super.onPause: it starts before the call and ends after it, so the
     * superclass work is inside the traced interval.
     */
    @Override public void onPause() {
        ActivityInfo.pauseActivity(ChangeStoreReceiveAddressActivity.class.getName());
        super.onPause();
        ActivityInfo.endPauseActivity(ChangeStoreReceiveAddressActivity.class.getName());
    }
    /**
     * Resume is traced the same way, with start before and end after super.onResume.
     */
    @Override public void onResume() {
        ActivityInfo.resumeActivity(ChangeStoreReceiveAddressActivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(ChangeStoreReceiveAddressActivity.class.getName());
    }
}
