/*
 * Shows the detail of one store-location audit request with a map and lets the user reject or
 * approve it. onCreate inflates the layout, looks up each required view in turn and wraps them in
 * a StoreLocationDetailBinding held in the binding field. If any view is missing, it throws a
 * NullPointerException naming the first one not found. It then reads the store id from the Intent,
 * configures the map and title, attaches the reject and approve listeners, and requests the
 * location audit detail through a LocationAuditCallback that holds this activity. The lifecycle
 * overrides forward resume, pause and destroy to the map view.
 */
package cn.pelrino.salesman.component.sotreInfoexamine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.ApiUrls;
import app.ui.base.BaseActivity;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.store.audit.LocationApproveClickListener;
import app.store.audit.LocationAuditCallback;
import app.store.audit.LocationRejectClickListener;
import app.main.core.component.storeaudit.model.LocationAuditInfo;
import app.main.core.databinding.StoreLocationDetailBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.welvilio.agent.android.engine.external.ActivityInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The listeners and the callback receive this activity, and both fields are public, so those
 * objects can reach the binding and the store id.
 */
public final class StoreLocationExamineDetailActivity extends BaseActivity {
    /**
     * Assigned once in onCreate after every lookup succeeds. It stays null if onCreate throws
     * first, so the lifecycle overrides check it.
     */
    public StoreLocationDetailBinding binding;
    /**
     * Store id from the Intent extra "id", 0 when absent; sent as the "id" request parameter.
     */
    public int storeId;

    @Override
    public void onCreate(Bundle bundle) {
        // Opens a trace that the endTraceActivity call before the successful return closes.
        ActivityInfo.startTraceActivity(StoreLocationExamineDetailActivity.class.getName());
        super.onCreate(bundle);
        // Inflated without a parent; setContentView below installs the binding's root as the
        // screen.
        View rootView = getLayoutInflater().inflate(R.layout.store_location_detail, null, false);
        // Name of the first view that could not be found in the layout
        String missingId;
        // Each lookup runs only if the previous view was found. The first miss falls to its else
        // branch, which records that view's name before the final throw. Example: if the
        // navigation bar is absent, the first two lookups succeed, the third returns null, and
        // missingId becomes "navStoreLocationDetail".
        ConstraintLayout clStoreLocationDetailStoreInfo = rootView.findViewById(R.id.cl_store_location_detail_store_info);
        if (clStoreLocationDetailStoreInfo != null) {
            TextureMapView mapViewStoreLocationDetail = rootView.findViewById(R.id.map_view_store_location_detail);
            if (mapViewStoreLocationDetail != null) {
                YSBNavigationBar navStoreLocationDetail = rootView.findViewById(R.id.nav_store_location_detail);
                if (navStoreLocationDetail != null) {
                    TextView tvLocationAuditDetailAddress = rootView.findViewById(R.id.tv_location_audit_detail_address);
                    if (tvLocationAuditDetailAddress != null) {
                        TextView tvLocationAuditDetailApplyer = rootView.findViewById(R.id.tv_location_audit_detail_applyer);
                        if (tvLocationAuditDetailApplyer != null) {
                            TextView tvLocationAuditStoreDetailId = rootView.findViewById(R.id.tv_location_audit_store_detail_id);
                            if (tvLocationAuditStoreDetailId != null) {
                                TextView tvLocationAuditStoreDetailName = rootView.findViewById(R.id.tv_location_audit_store_detail_name);
                                if (tvLocationAuditStoreDetailName != null) {
                                    TextView tvLocationAuditStoreDetailType = rootView.findViewById(R.id.tv_location_audit_store_detail_type);
                                    if (tvLocationAuditStoreDetailType != null) {
                                        TextView tvLocationDetailPointTitle = rootView.findViewById(R.id.tv_location_detail_point_title);
                                        if (tvLocationDetailPointTitle != null) {
                                            TextView tvStoreLocationDetailPass = rootView.findViewById(R.id.tv_store_location_detail_pass);
                                            if (tvStoreLocationDetailPass != null) {
                                                TextView tvStoreLocationDetailPoint = rootView.findViewById(R.id.tv_store_location_detail_point);
                                                if (tvStoreLocationDetailPoint != null) {
                                                    TextView tvStoreLocationDetailReject = rootView.findViewById(R.id.tv_store_location_detail_reject);
                                                    if (tvStoreLocationDetailReject != null) {
                                                        // The cast requires the layout's root to be a
                                                        // ConstraintLayout; any other root type throws
                                                        // ClassCastException here.
                                                        StoreLocationDetailBinding inflatedBinding = new StoreLocationDetailBinding((ConstraintLayout) rootView, clStoreLocationDetailStoreInfo, mapViewStoreLocationDetail, navStoreLocationDetail, tvLocationAuditDetailAddress, tvLocationAuditDetailApplyer, tvLocationAuditStoreDetailId, tvLocationAuditStoreDetailName, tvLocationAuditStoreDetailType, tvLocationDetailPointTitle, tvStoreLocationDetailPass, tvStoreLocationDetailPoint, tvStoreLocationDetailReject);
                                                        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "StoreLocationExamineDeta…g.inflate(layoutInflater)");
                                                        this.binding = inflatedBinding;
                                                        setContentView(inflatedBinding.root);
                                                        // Read after setContentView and before the request
                                                        // at the end, which sends it.
                                                        this.storeId = getIntent().getIntExtra("id", 0);
                                                        // Throws UninitializedPropertyAccessException if
                                                        // binding is null. The same guard precedes each
                                                        // later use of binding.
                                                        if (this.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        TextureMapView mapView = this.binding.mapView;
                                                        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapViewStoreLocationDetail");
                                                        BaiduMap map = mapView.getMap();
                                                        Intrinsics.checkNotNullExpressionValue(map, "binding.mapViewStoreLocationDetail.map");
                                                        // The my-location layer turned on here is turned off
                                                        // again in onDestroy.
                                                        map.setMapType(1);
                                                        map.setMyLocationEnabled(true);
                                                        // The compass is hidden, zoom is on, and scroll and
                                                        // rotate are off, so the user can zoom and
                                                        // double-tap but cannot pan or rotate. Each setting
                                                        // fetches getUiSettings() again and null-checks it.
                                                        UiSettings uiSettings = map.getUiSettings();
                                                        Intrinsics.checkNotNullExpressionValue(uiSettings, "map.uiSettings");
                                                        uiSettings.setCompassEnabled(false);
                                                        uiSettings = map.getUiSettings();
                                                        Intrinsics.checkNotNullExpressionValue(uiSettings, "map.uiSettings");
                                                        uiSettings.setZoomGesturesEnabled(true);
                                                        uiSettings = map.getUiSettings();
                                                        Intrinsics.checkNotNullExpressionValue(uiSettings, "map.uiSettings");
                                                        uiSettings.setScrollGesturesEnabled(false);
                                                        uiSettings = map.getUiSettings();
                                                        Intrinsics.checkNotNullExpressionValue(uiSettings, "map.uiSettings");
                                                        uiSettings.setRotateGesturesEnabled(false);
                                                        map.getUiSettings().setEnlargeCenterWithDoubleClickEnable(true);
                                                        map.showMapPoi(true);
                                                        if (this.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // Hides the scale and zoom controls; zoom gestures
                                                        // remain enabled above.
                                                        this.binding.mapView.showScaleControl(false);
                                                        if (this.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        this.binding.mapView.showZoomControls(false);
                                                        if (this.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // The title is fixed text. Unlike the
                                                        // store-information screen, no middle weight is set
                                                        // on the navigation bar.
                                                        this.binding.navStoreLocationDetail.setTitle("药店定位修改审核");
                                                        if (this.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // Both listeners are attached before the request is
                                                        // sent, and each holds this activity.
                                                        this.binding.tvStoreLocationDetailReject.setOnClickListener(new LocationRejectClickListener(this));
                                                        if (this.binding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        this.binding.tvStoreLocationDetailPass.setOnClickListener(new LocationApproveClickListener(this));
                                                        // Boxes storeId for the Object-valued map, where
                                                        // "id" is the only entry.
                                                        Integer id = Integer.valueOf(this.storeId);
                                                        LocationAuditCallback callback = new LocationAuditCallback(this);
                                                        Intrinsics.checkNotNullParameter(callback, "listener");
                                                        HashMap<String, Object> params = new RequestParams();
                                                        params.put("id", id);
                                                        // Requests the STORE_LOCATION_EXAMINE_DETAIL
                                                        // endpoint with LocationAuditInfo as the response
                                                        // class and the callback as listener. onCreate does
                                                        // not wait for the answer.
                                                        new ApiRequest().send(LocationAuditInfo.class, ApiUrls.STORE_LOCATION_EXAMINE_DETAIL, params, callback);
                                                        // Reached only when every view was found.
                                                        ActivityInfo.endTraceActivity(StoreLocationExamineDetailActivity.class.getName());
                                                        return;
                                                    }
                                                    missingId = "tvStoreLocationDetailReject";
                                                } else {
                                                    missingId = "tvStoreLocationDetailPoint";
                                                }
                                            } else {
                                                missingId = "tvStoreLocationDetailPass";
                                            }
                                        } else {
                                            missingId = "tvLocationDetailPointTitle";
                                        }
                                    } else {
                                        missingId = "tvLocationAuditStoreDetailType";
                                    }
                                } else {
                                    missingId = "tvLocationAuditStoreDetailName";
                                }
                            } else {
                                missingId = "tvLocationAuditStoreDetailId";
                            }
                        } else {
                            missingId = "tvLocationAuditDetailApplyer";
                        }
                    } else {
                        missingId = "tvLocationAuditDetailAddress";
                    }
                } else {
                    missingId = "navStoreLocationDetail";
                }
            } else {
                missingId = "mapViewStoreLocationDetail";
            }
        } else {
            missingId = "clStoreLocationDetailStoreInfo";
        }
        // Reached only after a failed lookup; missingId names the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResume() {
        // The map resumes after super.onResume and pauses before super.onPause, so its active
        // period sits inside the activity's.
        super.onResume();
        if (this.binding != null) {
            this.binding.mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (this.binding != null) {
            this.binding.mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The my-location layer is switched off, then the map view is destroyed, both before
        // super.onDestroy. The null check skips this if onCreate never assigned binding.
        if (this.binding != null) {
            this.binding.mapView.getMap().setMyLocationEnabled(false);
            this.binding.mapView.onDestroy();
        }
        super.onDestroy();
    }
}
