/*
 * Shows the detail of one store-information audit request on a map-bearing screen and lets the
 * user reject or approve it. onCreate inflates the layout, looks up every required view and wraps
 * them in a StoreInfoExamineBinding held in the binding field. If any view is missing, it throws a
 * NullPointerException naming the first one not found. It then reads the store id from the
 * launching Intent, configures the map and navigation bar, and attaches the reject and approve
 * listeners, each given this activity. Last, it asks the server for the audit detail, passing a
 * StoreAuditDetailCallback that also holds this activity. The lifecycle overrides forward resume,
 * pause and destroy to the map view, and getStoreTypeName turns a numeric store type into a
 * display label.
 */
package cn.pelrino.salesman.component.sotreInfoexamine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.ApiUrls;
import app.ui.base.BaseActivity;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.store.audit.RejectClickListener;
import app.store.audit.StoreApproveClickListener;
import app.store.audit.StoreAuditDetailCallback;
import app.main.core.component.storeaudit.model.StoreAuditModel;
import app.main.core.databinding.StoreInfoExamineBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.welvilio.agent.android.engine.external.ActivityInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The listeners and the callback created in onCreate all receive this activity, and both fields
 * are public, so those objects can reach the binding and the store id.
 */
public final class StoreInfoExamineDetailActivity extends BaseActivity {
    /**
     * Assigned once in onCreate, only after every view lookup succeeds. It stays null if onCreate
     * throws first, which is why the lifecycle overrides check it before touching the map.
     */
    public StoreInfoExamineBinding binding;
    /**
     * Store id taken from the Intent extra "id". It is 0 when the extra is absent, and it is sent
     * as the "id" request parameter.
     */
    public int storeId;

    @Override
    public void onCreate(Bundle bundle) {
        // Opens a trace for this activity. The matching endTraceActivity call sits just before the
        // successful return at the end of onCreate.
        ActivityInfo.startTraceActivity(StoreInfoExamineDetailActivity.class.getName());
        super.onCreate(bundle);
        // Inflated with no parent and not attached, so the view tree stays detached until
        // setContentView below installs the binding's root.
        View rootView = getLayoutInflater().inflate(R.layout.store_info_examine, null, false);
        // Name of the first view that could not be found in the layout
        String missingId;
        // Views are looked up in a fixed order, and each lookup runs only if the previous one
        // found its view. On the first miss, control drops to the matching else branch, which
        // stores that view's name in missingId, and the method ends by throwing. Example: with the
        // map view absent, the four lookups before it succeed, the fifth returns null, and
        // missingId becomes "mapViewStoreLocationDetail".
        ConstraintLayout clStoreInfoDetailStoreInfo = rootView.findViewById(R.id.cl_store_info_detail_store_info);
        if (clStoreInfoDetailStoreInfo != null) {
            ConstraintLayout clStoreInfoDetailStoreInfoChange = rootView.findViewById(R.id.cl_store_info_detail_store_info_change);
            if (clStoreInfoDetailStoreInfoChange != null) {
                LinearLayout llStoreInfoDetailChangeContent = rootView.findViewById(R.id.ll_store_info_detail_change_content);
                if (llStoreInfoDetailChangeContent != null) {
                    LinearLayoutCompat llStoreInfoDetailSubmitContainer = rootView.findViewById(R.id.ll_store_info_detail_submit_container);
                    if (llStoreInfoDetailSubmitContainer != null) {
                        TextureMapView mapViewStoreLocationDetail = rootView.findViewById(R.id.map_view_store_location_detail);
                        if (mapViewStoreLocationDetail != null) {
                            YSBNavigationBar navStoreInfoDetail = rootView.findViewById(R.id.nav_store_info_detail);
                            if (navStoreInfoDetail != null) {
                                TextView tvInfoAuditDetailAddress = rootView.findViewById(R.id.tv_info_audit_detail_address);
                                if (tvInfoAuditDetailAddress != null) {
                                    TextView tvInfoAuditDetailArea = rootView.findViewById(R.id.tv_info_audit_detail_area);
                                    if (tvInfoAuditDetailArea != null) {
                                        TextView tvInfoAuditStoreDetailAddressInput = rootView.findViewById(R.id.tv_info_audit_store_detail_address_input);
                                        if (tvInfoAuditStoreDetailAddressInput != null) {
                                            TextView tvInfoAuditStoreDetailAreaInput = rootView.findViewById(R.id.tv_info_audit_store_detail_area_input);
                                            if (tvInfoAuditStoreDetailAreaInput != null) {
                                                TextView tvInfoAuditStoreDetailId = rootView.findViewById(R.id.tv_info_audit_store_detail_id);
                                                if (tvInfoAuditStoreDetailId != null) {
                                                    TextView tvInfoAuditStoreDetailName = rootView.findViewById(R.id.tv_info_audit_store_detail_name);
                                                    if (tvInfoAuditStoreDetailName != null) {
                                                        TextView tvInfoAuditStoreDetailNameInput = rootView.findViewById(R.id.tv_info_audit_store_detail_name_input);
                                                        if (tvInfoAuditStoreDetailNameInput != null) {
                                                            TextView tvInfoAuditStoreDetailType = rootView.findViewById(R.id.tv_info_audit_store_detail_type);
                                                            if (tvInfoAuditStoreDetailType != null) {
                                                                TextView tvInfoDetailPointTitle = rootView.findViewById(R.id.tv_info_detail_point_title);
                                                                if (tvInfoDetailPointTitle != null) {
                                                                    TextView tvStoreExamineStatus = rootView.findViewById(R.id.tv_store_examine_status);
                                                                    if (tvStoreExamineStatus != null) {
                                                                        TextView tvStoreInfoDetailChangeTitle = rootView.findViewById(R.id.tv_store_info_detail_change_title);
                                                                        if (tvStoreInfoDetailChangeTitle != null) {
                                                                            TextView tvStoreInfoDetailPass = rootView.findViewById(R.id.tv_store_info_detail_pass);
                                                                            if (tvStoreInfoDetailPass != null) {
                                                                                TextView tvStoreInfoDetailPoint = rootView.findViewById(R.id.tv_store_info_detail_point);
                                                                                if (tvStoreInfoDetailPoint != null) {
                                                                                    TextView tvStoreInfoDetailReject = rootView.findViewById(R.id.tv_store_info_detail_reject);
                                                                                    if (tvStoreInfoDetailReject != null) {
                                                                                        // The cast requires the layout's root to be a
                                                                                        // ConstraintLayout; any other root type throws
                                                                                        // ClassCastException here rather than the
                                                                                        // NullPointerException at the end. Arguments follow
                                                                                        // the same order as the lookups above.
                                                                                        StoreInfoExamineBinding inflatedBinding = new StoreInfoExamineBinding((ConstraintLayout) rootView, clStoreInfoDetailStoreInfo, clStoreInfoDetailStoreInfoChange, llStoreInfoDetailChangeContent, llStoreInfoDetailSubmitContainer, mapViewStoreLocationDetail, navStoreInfoDetail, tvInfoAuditDetailAddress, tvInfoAuditDetailArea, tvInfoAuditStoreDetailAddressInput, tvInfoAuditStoreDetailAreaInput, tvInfoAuditStoreDetailId, tvInfoAuditStoreDetailName, tvInfoAuditStoreDetailNameInput, tvInfoAuditStoreDetailType, tvInfoDetailPointTitle, tvStoreExamineStatus, tvStoreInfoDetailChangeTitle, tvStoreInfoDetailPass, tvStoreInfoDetailPoint, tvStoreInfoDetailReject);
                                                                                        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "StoreInfoExamineDetailAc…g.inflate(layoutInflater)");
                                                                                        this.binding = inflatedBinding;
                                                                                        // The content view is the binding's root, which is
                                                                                        // the same tree inflated above.
                                                                                        setContentView(inflatedBinding.root);
                                                                                        // The id is read after setContentView but before the
                                                                                        // request at the end of onCreate, which sends it.
                                                                                        this.storeId = getIntent().getIntExtra("id", 0);
                                                                                        // Kotlin runtime guard: it throws
                                                                                        // UninitializedPropertyAccessException if binding is
                                                                                        // null. The same guard precedes each later use of
                                                                                        // binding in this method.
                                                                                        if (this.binding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // The binding's mapView field holds the view found
                                                                                        // as map_view_store_location_detail.
                                                                                        TextureMapView mapView = this.binding.mapView;
                                                                                        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapViewStoreLocationDetail");
                                                                                        BaiduMap map = mapView.getMap();
                                                                                        Intrinsics.checkNotNullExpressionValue(map, "binding.mapViewStoreLocationDetail.map");
                                                                                        // setMyLocationEnabled(true) turns on the
                                                                                        // my-location layer. onDestroy turns that layer off
                                                                                        // again before destroying the map view.
                                                                                        map.setMapType(1);
                                                                                        map.setMyLocationEnabled(true);
                                                                                        // The compass is hidden, zoom gestures are on, and
                                                                                        // scroll and rotate gestures are off. The user can
                                                                                        // therefore zoom and double-tap to enlarge the
                                                                                        // centre but cannot pan or rotate. Each setting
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
                                                                                        // Hides the scale and on-screen zoom controls;
                                                                                        // zooming stays available through the gestures
                                                                                        // enabled above.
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
                                                                                        // The title is fixed text set here, not taken from
                                                                                        // the server response.
                                                                                        this.binding.navStoreInfoDetail.setTitle("药店信息修改审核详情");
                                                                                        if (this.binding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        this.binding.navStoreInfoDetail.setMiddleWeight(4);
                                                                                        if (this.binding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        // Reject and approve listeners are attached before
                                                                                        // the detail request is sent, and each holds a
                                                                                        // reference to this activity.
                                                                                        this.binding.tvStoreInfoDetailReject.setOnClickListener(new RejectClickListener(this));
                                                                                        if (this.binding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        this.binding.tvStoreInfoDetailPass.setOnClickListener(new StoreApproveClickListener(this));
                                                                                        // storeId is boxed so it can go into the
                                                                                        // Object-valued parameter map.
                                                                                        Integer id = Integer.valueOf(this.storeId);
                                                                                        StoreAuditDetailCallback callback = new StoreAuditDetailCallback(this);
                                                                                        // Throws if callback is null; here it has just been
                                                                                        // constructed.
                                                                                        Intrinsics.checkNotNullParameter(callback, "listener");
                                                                                        // RequestParams is used as a HashMap from parameter
                                                                                        // name to value, and "id" is its only entry.
                                                                                        HashMap<String, Object> params = new RequestParams();
                                                                                        params.put("id", id);
                                                                                        // Sends the request to the STORE_INFO_EXAMINE_DETAIL
                                                                                        // endpoint with StoreAuditModel as the response
                                                                                        // class and the callback as listener. onCreate
                                                                                        // returns without waiting for the answer.
                                                                                        new ApiRequest().send(StoreAuditModel.class, ApiUrls.STORE_INFO_EXAMINE_DETAIL, params, callback);
                                                                                        // Closes the trace opened at the start of onCreate.
                                                                                        // It is reached only when every view was found.
                                                                                        ActivityInfo.endTraceActivity(StoreInfoExamineDetailActivity.class.getName());
                                                                                        return;
                                                                                    }
                                                                                    missingId = "tvStoreInfoDetailReject";
                                                                                } else {
                                                                                    missingId = "tvStoreInfoDetailPoint";
                                                                                }
                                                                            } else {
                                                                                missingId = "tvStoreInfoDetailPass";
                                                                            }
                                                                        } else {
                                                                            missingId = "tvStoreInfoDetailChangeTitle";
                                                                        }
                                                                    } else {
                                                                        missingId = "tvStoreExamineStatus";
                                                                    }
                                                                } else {
                                                                    missingId = "tvInfoDetailPointTitle";
                                                                }
                                                            } else {
                                                                missingId = "tvInfoAuditStoreDetailType";
                                                            }
                                                        } else {
                                                            missingId = "tvInfoAuditStoreDetailNameInput";
                                                        }
                                                    } else {
                                                        missingId = "tvInfoAuditStoreDetailName";
                                                    }
                                                } else {
                                                    missingId = "tvInfoAuditStoreDetailId";
                                                }
                                            } else {
                                                missingId = "tvInfoAuditStoreDetailAreaInput";
                                            }
                                        } else {
                                            missingId = "tvInfoAuditStoreDetailAddressInput";
                                        }
                                    } else {
                                        missingId = "tvInfoAuditDetailArea";
                                    }
                                } else {
                                    missingId = "tvInfoAuditDetailAddress";
                                }
                            } else {
                                missingId = "navStoreInfoDetail";
                            }
                        } else {
                            missingId = "mapViewStoreLocationDetail";
                        }
                    } else {
                        missingId = "llStoreInfoDetailSubmitContainer";
                    }
                } else {
                    missingId = "llStoreInfoDetailChangeContent";
                }
            } else {
                missingId = "clStoreInfoDetailStoreInfoChange";
            }
        } else {
            missingId = "clStoreInfoDetailStoreInfo";
        }
        // Reached only after a failed lookup; missingId holds the name of the first view that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResume() {
        // super.onResume runs before the map resumes, while onPause pauses the map before
        // super.onPause. The map's active period therefore sits inside the activity's.
        super.onResume();
        // binding is null only if onCreate did not complete; in that case the map view is left
        // alone.
        if (this.binding != null) {
            this.binding.mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused first, before the activity's own pause handling runs.
        if (this.binding != null) {
            this.binding.mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.binding != null) {
            // The my-location layer enabled in onCreate is switched off before the map view is
            // destroyed. Both steps happen before super.onDestroy.
            this.binding.mapView.getMap().setMyLocationEnabled(false);
            this.binding.mapView.onDestroy();
        }
        super.onDestroy();
    }

    // Maps a store type code to its display text; unknown codes give an empty string.
    public final String getStoreTypeName(int storeType) {
        // Codes 0 through 5 each map to one label. Example: 2 returns the third label. Codes such
        // as 6 or -1 pass every check, and the last line returns the empty string.
        if (storeType == 0) {
            return "零售单体";
        }
        if (storeType == 1) {
            return "第三终端";
        }
        if (storeType == 2) {
            return "连锁门店";
        }
        if (storeType == 3) {
            return "连锁加盟";
        }
        if (storeType == 4) {
            return "连锁总部";
        }
        return storeType != 5 ? "" : "商业公司";
    }
}
