/*
 * Fills the store location review screen from a LocationAuditInfo response. onSuccess writes the
 * store ID, type label, tagged name, address and applicant into the activity's binding views,
 * prints the proposed coordinates, centres the map on them at zoom 18 and places markers for the
 * old and new positions. It reads activity.binding again before each view and throws if it is
 * null, so it only works once the activity has set its binding. onResponse returns true without
 * acting; failures and errors toast their message.
 */
package app.store.audit;

import android.text.SpannableString;
import android.widget.TextView;

import app.common.util.ToastUtil;
import app.main.core.databinding.StoreLocationDetailBinding;
import app.main.core.component.storeaudit.model.LocationAuditInfo;
import app.ui.text.TextHelper;
import app.util.AppUtils;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreLocationExamineDetailActivity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public final class LocationAuditCallback implements RequestCallback {
    /**
     * The activity whose binding views are filled and which serves as context for resources and dp
     * conversion.
     */
    public final StoreLocationExamineDetailActivity activity;

    @Override
    public boolean onResponse(ApiResponse apiResponse) {
        return true;
    }

    @Override
    public void onSuccess(String url, Object data, List list, String message, String code) {
        // A payload of another type throws ClassCastException here; a null one returns before any
        // view is touched.
        LocationAuditInfo locationAuditInfo = (LocationAuditInfo) data;
        if (locationAuditInfo == null) return;

        StoreLocationDetailBinding binding = this.activity.binding;
        // throwUninitializedPropertyAccessException always throws, so a null binding stops
        // onSuccess here instead of failing later with a NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView textView = binding.tvLocationAuditStoreDetailId;
        // setTextBuilderAppend starts a builder with the ID label and appendIntAndSetView adds
        // drugstoreBranchId and writes the result back to the same view.
        TextHelper.appendIntAndSetView(TextHelper.setTextBuilderAppend(textView, "binding.tvLocationAuditStoreDetailId", "药店ID: "), locationAuditInfo.drugstoreBranchId, textView);
        // binding is read again before each view, so each step uses whatever the activity holds at
        // that moment.
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        textView = binding.tvLocationAuditStoreDetailType;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLocationAuditStoreDetailType");

        // Store type label for the subType code
        String typeName;
        // Any subType outside 0 to 5, such as 6 or -1, falls to the default and leaves the type
        // view empty.
        switch (locationAuditInfo.subType) {
            case 0:
                typeName = "零售单体";
                break;
            case 1:
                typeName = "第三终端";
                break;
            case 2:
                typeName = "连锁门店";
                break;
            case 3:
                typeName = "连锁加盟";
                break;
            case 4:
                typeName = "连锁总部";
                break;
            case 5:
                typeName = "商业公司";
                break;
            default:
                typeName = "";
                break;
        }

        textView.setText(typeName);
        // spanDrawableIcon combines the ic_common_tag_black drawable and storetitle into one
        // SpannableString; the 2 is passed through unchanged.
        SpannableString storeTitle = AppUtils.spanDrawableIcon(this.activity, R.drawable.ic_common_tag_black, locationAuditInfo.storetitle, 2);
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        textView = binding.tvLocationAuditStoreDetailName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLocationAuditStoreDetailName");
        textView.setText(storeTitle);
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        textView = binding.tvLocationAuditDetailAddress;
        // The address is placed inside a font tag and appended as HTML with flags 0, so only the
        // value is drawn in #1a1a1a after the label.
        TextHelper.appendHtmlWithFlags(TextHelper.setTextBuilderAppend(textView, "binding.tvLocationAuditDetailAddress", "详细地址: <font color='#1a1a1a'>"), locationAuditInfo.address, "</font>", 0, textView);
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        textView = binding.tvLocationAuditDetailApplyer;
        // The applicant line follows the same HTML pattern, using the salesman field.
        TextHelper.appendHtmlWithFlags(TextHelper.setTextBuilderAppend(textView, "binding.tvLocationAuditDetailApplyer", "采购顾问: <font color='#1a1a1a'>"), locationAuditInfo.salesman, "</font>", 0, textView);
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView pointView = binding.tvStoreLocationDetailPoint;
        // Longitude comes first, then a semicolon, then latitude, each with the #.00000 pattern:
        // 116.4 and 39.9 become "116.40000;39.90000", and a value below 1 such as 0.5 prints as
        // ".50000".
        pointView.setText(TextHelper.setTextNewBuilder(pointView, "binding.tvStoreLocationDetailPoint").append(Utils.formatDecimalPattern(Double.valueOf(locationAuditInfo.newLongitude), "#.00000")).append(';').append(Utils.formatDecimalPattern(Double.valueOf(locationAuditInfo.newLatitude), "#.00000")).toString());
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextureMapView mapView = binding.mapViewStoreLocationDetail;
        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapViewStoreLocationDetail");
        // The map's location point is set to the proposed coordinates, not to the device position.
        mapView.getMap().setMyLocationData((new MyLocationData.Builder()).latitude(locationAuditInfo.newLatitude).longitude(locationAuditInfo.newLongitude).build());
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        mapView = binding.mapViewStoreLocationDetail;
        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapViewStoreLocationDetail");
        // LatLng takes latitude first, the reverse of the text above; zoom 18 gives a close street
        // view of the new position.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus((new MapStatus.Builder()).target(new LatLng(locationAuditInfo.newLatitude, locationAuditInfo.newLongitude)).zoom(18.0F).build()));

        // Markers for the old and the new store position
        ArrayList<OverlayOptions> overlays = new ArrayList<>();
        BitmapDescriptor oldIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_common_store_old);
        LatLng oldPosition = new LatLng(locationAuditInfo.oldLatitude, locationAuditInfo.oldLongitude);
        // Both markers share the grow animation and an 8 dp yOffset converted to pixels for this
        // activity.
        overlays.add(new MarkerOptions().position(oldPosition).icon(oldIcon).yOffset(Utils.dpToPx(this.activity, 8.0F)).animateType(MarkerOptions.MarkerAnimateType.grow));
        BitmapDescriptor newIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_common_store_new);
        LatLng newPosition = new LatLng(locationAuditInfo.newLatitude, locationAuditInfo.newLongitude);
        overlays.add(new MarkerOptions().position(newPosition).icon(newIcon).yOffset(Utils.dpToPx(this.activity, 8.0F)).animateType(MarkerOptions.MarkerAnimateType.grow));
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        mapView = binding.mapViewStoreLocationDetail;
        Intrinsics.checkNotNullExpressionValue(mapView, "binding.mapViewStoreLocationDetail");
        // Both markers are added in one call; nothing here clears old overlays, so a second
        // onSuccess adds another pair.
        mapView.getMap().addOverlays(overlays);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // Failures and errors only toast the message and leave the views as they were.
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }

    /**
     * Stores the activity whose views onSuccess fills.
     */
    public LocationAuditCallback(StoreLocationExamineDetailActivity storeLocationExamineDetailActivity) {
        this.activity = storeLocationExamineDetailActivity;
    }
}
