/*
 * Shows a store on a Baidu map together with its details and coordinates, and lets the user locate
 * their own position. onCreate takes the StoreInfo from EXTRA_STORE_MODEL, styles the views,
 * configures the map, requests location permission and loads the store detail. initStoreInfo fills
 * the header and centres the map on the saved store position. onLocationReceived overwrites
 * latitudeValue and longitudeValue with the device fix and recentres the map, and onSensorChanged
 * reuses those two strings to turn the location marker. The map view follows the activity's
 * resume, pause and destroy steps.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import location.LocationSdk;
import locationkit.listener.LocationCallback;
import location.permission.LocationPermissionUtil;
import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.drugstore.api.BusinessApi;
import app.kit.main.feature.shop.listener.LocationPermissionCallback;
import app.kit.main.feature.shop.listener.OnCancelLocationListener;
import app.kit.main.feature.shop.listener.OnGoSettingsListener;
import app.kit.main.feature.shop.listener.OnLocateClickListener;
import app.kit.main.feature.shop.listener.OnMapLoadedListener;
import app.kit.main.feature.shop.listener.OnMapStatusChangeListener;
import app.kit.main.feature.shop.listener.OnMapTouchListener;
import app.kit.main.feature.shop.listener.OnNavigateClickListener;
import app.kit.main.feature.shop.listener.OnStoreDetailCallback;
import app.model.store.StoreInfo;
import app.model.store.StoreLocation;
import app.kit.main.feature.store.StoreTypeHelper;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.R;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import lib.framework.ui.view.drawable.RoundedDrawable;
import app.util2.Utils;

public class ChangeStoreLocationActivity extends BaseActivity implements LocationCallback, SensorEventListener {
    public TextView addressView;
    public TextView coordsView;
    public TextView locateButton;
    public BaiduMap mBaidumap;
    public TextureMapView mapView;
    public StoreInfo model;
    public TextView navigateButton;
    public TextView salesNameView;
    public TextView storeIdView;
    public TextView storeNameView;
    public TextView storeTypeView;
    /**
     * Six-decimal coordinate strings, written by initStoreInfo and onLocationReceived.
     * refreshCoordsText shows them, and onSensorChanged parses them back.
     */
    public String longitudeValue;
    public String latitudeValue;
    /**
     * Heading from the previous sensor event; starts at 0.
     */
    public Double lastX = 0.0;
    public boolean isFirstLoc = true;
    public LatLng latlng;
    public ImageView mapCenter;
    public View mapMaskView;

    // Fills the store header and centres the map on the store's saved coordinates
    public static void initStoreInfo(ChangeStoreLocationActivity activity, StoreLocation item) {
        try {
            // The first character gets a 65dp first-line leading margin. An empty name skips the
            // span, because a span over 0..1 would be out of range.
            SpannableString ss = new SpannableString(item.storeName);
            if (ss.length() > 0) {
                ss.setSpan(new LeadingMarginSpan.Standard(Utils.dpToPx(activity, 65), 0), 0, 1, 0);
            }
            activity.storeNameView.setText(ss);
            activity.storeTypeView.setText(StoreTypeHelper.getStoreType(item.subType));
            activity.storeIdView.setText("" + item.storeId);
            activity.salesNameView.setText(item.salesName);
            activity.addressView.setText("" + item.address);
            // The rounded strings are parsed back for the map target, so the map centres on
            // exactly the value shown in coordsView.
            activity.latitudeValue = Utils.formatDecimalPattern(item.latitude, "#.000000");
            activity.longitudeValue = Utils.formatDecimalPattern(item.longitude, "#.000000");
            activity.refreshCoordsText();
            activity.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(Double.valueOf(activity.latitudeValue).doubleValue(), Double.valueOf(activity.longitudeValue).doubleValue())).zoom(20.0f).build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ChangeStoreLocationActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The extra must be present: model.storeId is read without a null check at the end of
        // onCreate.
        this.model = (StoreInfo) getIntent().getSerializableExtra("EXTRA_STORE_MODEL");
        setContentView(R.layout.activity_change_store_location);
        this.storeNameView = findViewById(R.id.store_view);
        this.storeIdView = findViewById(R.id.store_id_view);
        this.salesNameView = findViewById(R.id.sales_name);
        this.addressView = findViewById(R.id.address_view);
        this.coordsView = findViewById(R.id.coords_view);
        this.locateButton = findViewById(R.id.change_loc_button);
        this.navigateButton = findViewById(R.id.navigate_button);
        this.mapMaskView = findViewById(R.id.map_view_mask);
        this.storeTypeView = findViewById(R.id.store_type);
        this.mapCenter = findViewById(R.id.icon_view);
        RoundedDrawable.DrawableParams navigateParams = new RoundedDrawable.DrawableParams();
        navigateParams.shape = 0;
        navigateParams.fillColor = getResources().getColor(R.color.app_main_default_color);
        navigateParams.radius = Utils.dpToPx(this, 22.0f);
        this.navigateButton.setBackground(navigateParams.build());
        RoundedDrawable.DrawableParams locationParams = new RoundedDrawable.DrawableParams();
        locationParams.shape = 0;
        locationParams.fillColor = getResources().getColor(R.color.app_main_default_color);
        locationParams.radius = Utils.dpToPx(this, 26.0f);
        this.locateButton.setBackground(locationParams.build());
        RoundedDrawable.DrawableParams coordsParams = new RoundedDrawable.DrawableParams();
        coordsParams.shape = 0;
        coordsParams.fillColor = getResources().getColor(R.color.app_background_color);
        coordsParams.radius = Utils.dpToPx(this, 6.0f);
        coordsParams.strokeWidth = Utils.dpToPx(this, 1.0f);
        coordsParams.strokeColor = getResources().getColor(R.color.app_line_color);
        this.coordsView.setBackground(coordsParams.build());
        RoundedDrawable.DrawableParams mapParams = new RoundedDrawable.DrawableParams();
        mapParams.shape = 0;
        mapParams.fillColor = getResources().getColor(R.color.app_background_color);
        mapParams.radius = Utils.dpToPx(this, 8.0f);
        this.mapMaskView.setBackground(mapParams.build());
        RoundedDrawable.DrawableParams addressParams = new RoundedDrawable.DrawableParams();
        addressParams.shape = 0;
        addressParams.fillColor = getResources().getColor(R.color.app_background_color);
        addressParams.radius = Utils.dpToPx(this, 8.0f);
        findViewById(R.id.address_box_view).setBackground(addressParams.build());
        this.storeTypeView.setBackground(AppUtils.createGradientDrawable(new int[]{-15542532, -15097601}, GradientDrawable.Orientation.TOP_BOTTOM, Utils.dpToPx(this, 4.0f)));
        this.navigateButton.setOnClickListener(new OnNavigateClickListener(this));
        this.locateButton.setOnClickListener(new OnLocateClickListener(this));
        BitmapDescriptorFactory.fromResource(R.drawable.app_location_icon);
        TextureMapView textureMapView = findViewById(R.id.baidu_map);
        this.mapView = textureMapView;
        this.mBaidumap = textureMapView.getMap();
        this.mBaidumap.setMapType(1);
        this.mBaidumap.setMyLocationEnabled(true);
        this.mapView.getMap().getUiSettings().setRotateGesturesEnabled(true);
        this.mapView.showScaleControl(false);
        this.mapView.showZoomControls(false);
        // The same request code 12289 is checked in onActivityResult.
        LocationPermissionUtil.requestPermission(this, 12289, new LocationPermissionCallback(this));
        this.mBaidumap = this.mapView.getMap();
        this.mBaidumap.setCompassEnable(true);
        this.mBaidumap.setMyLocationEnabled(true);
        // Zoom starts at 19; initStoreInfo and onLocationReceived animate to zoom 20 when they
        // centre the map.
        this.mBaidumap.setMapStatus(MapStatusUpdateFactory.zoomTo(19.0f));
        this.mBaidumap.setOnMapLoadedCallback(new OnMapLoadedListener(this));
        this.mBaidumap.setOnMapStatusChangeListener(new OnMapStatusChangeListener(this));
        this.mBaidumap.setOnMapTouchListener(new OnMapTouchListener(this));
        // Store detail is requested last, after every map listener is attached.
        BusinessApi.loadStoreDetail(this.model.storeId, new OnStoreDetailCallback(this));
        ActivityInfo.endTraceActivity(ChangeStoreLocationActivity.class.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12289) {
            // When coarse location is granted (0 is PERMISSION_GRANTED) but location services are
            // off, the location-disabled dialog is shown and the loading view is hidden.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0 && !LocationPermissionUtil.isLocationEnabled(this)) {
                LocationErrorDialogs.showLocationDisabledDialog(this);
                hideLoadingView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is cleared and destroyed after super.onDestroy, and this activity is then
        // removed from LocationSdk's callbacks.
        this.mapView.getMap().clear();
        this.mapView.onDestroy();
        LocationSdk.removeCallback(this);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(ChangeStoreLocationActivity.class.getName());
        super.onPause();
        this.mapView.onPause();
        ActivityInfo.endPauseActivity(ChangeStoreLocationActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(ChangeStoreLocationActivity.class.getName());
        super.onResume();
        this.mapView.onResume();
        ActivityInfo.endResumeTrace(ChangeStoreLocationActivity.class.getName());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is used as the direction. The marker updates only when the reading moves by
        // more than 1 from the previous one, so 10.0 to 10.8 is ignored while 10.0 to 11.5
        // updates. Both coordinate strings must already be set, because Double.parseDouble throws
        // on null.
        double x = event.values[0];
        if (Math.abs(x - this.lastX.doubleValue()) > 1.0d) {
            MyLocationData locData = new MyLocationData.Builder().direction((int) x).latitude(Double.parseDouble(this.latitudeValue)).longitude(Double.parseDouble(this.longitudeValue)).build();
            this.mapView.getMap().setMyLocationData(locData);
        }
        // lastX is stored even when nothing was updated, so a drift of under 1 per event never
        // moves the marker.
        this.lastX = Double.valueOf(x);
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // The loading view is hidden on every callback, including one with a null location.
        hideLoadingView();
        if (location != null) {
            // Code 63 gives a toast, and codes 62 and 167 open a dialog handled by
            // OnCancelLocationListener and OnGoSettingsListener. Any other code is treated as a
            // usable fix.
            if (location.getLocType() == 63) {
                ToastUtil.show("网络连接超时");
            } else if (location.getLocType() == 62 || location.getLocType() == 167) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setContent("位置服务", "定位获取失败，确认网络畅通或已开启定位服务后刷新试试");
                confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new OnCancelLocationListener(this, confirmDialog));
                confirmDialog.addButton("去开启", ConfirmDialog.DialogButtonStyle.BLUE, new OnGoSettingsListener(this, confirmDialog));
                confirmDialog.show();
                hideLoadingView();
            } else {
                // The fix replaces the store coordinates in the shared strings, so coordsView and
                // later sensor updates use the device position.
                this.latitudeValue = Utils.formatDecimalPattern(Double.valueOf(location.getLatitude()), "#.000000");
                this.longitudeValue = Utils.formatDecimalPattern(Double.valueOf(location.getLongitude()), "#.000000");
                refreshCoordsText();
                Log.e("************", location.getLatitude() + "  : " + location.getLongitude() + "   checkSubmitBtnState()");
                // This marker carries the fix's accuracy radius but no direction; onSensorChanged
                // rebuilds it with a direction and without accuracy.
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                this.mapView.getMap().setMyLocationData(locData);
                this.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(20.0f).build()));
            }
        }
    }

    public final void refreshCoordsText() {
        // Longitude comes first, separated by a semicolon, for example 121.473700;31.230400.
        this.coordsView.setText(this.longitudeValue + ";" + this.latitudeValue);
    }
}
