/*
 * Fills the store audit detail screen from a StoreAuditModel once the detail request succeeds;
 * failures and errors only show a toast. onSuccess first sets the ID line and then picks the
 * status display from result. It then checks type, full name, region and address in turn, either
 * showing the plain value row or adding an old-to-new ChangeItemView to the change container.
 * Finally it hides the change section if no row was added, writes the new coordinates as text and
 * moves the map to them with markers.
 */
package app.store.audit;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import app.common.util.ToastUtil;
import app.main.core.component.storeaudit.model.StoreAuditModel;
import app.client.main.module.store.widget.ChangeItemView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreInfoExamineDetailActivity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import app.util2.Utils;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StoreAuditDetailCallback implements RequestCallback<StoreAuditModel> {
    /**
     * The activity whose binding onSuccess writes to. It also supplies getStoreTypeName and serves
     * as the context for the added views and dp conversions.
     */
    public final StoreInfoExamineDetailActivity activity;

    public StoreAuditDetailCallback(StoreInfoExamineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns true and reads nothing from the response; the screen is filled only in
     * onSuccess.
     */
    @Override
    public boolean onResponse(ApiResponse response) {
        return true;
    }

    @Override
    public void onFailure(String requestTag, String message, String nextUrl) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String requestTag, StoreAuditModel item, List<StoreAuditModel> list, String url, String message) {
        // A null item leaves every view as the layout defined it, including the submit container
        // and the change section.
        if (item == null) {
            return;
        }

        // The label and value form one HTML string so the value can take a darker color. The
        // two-argument Html.fromHtml needs API level 24 or later.
        activity.binding.tvInfoAuditStoreDetailId.setText(Html.fromHtml(new StringBuilder("药店ID：<font color='#1a1a1a'>").append(item.drugstoreBranchId).append("</font>").toString(), Html.FROM_HTML_MODE_LEGACY));

        final int result = item.result;
        // Only result 0 shows the submit buttons. Results 1 and 2 hide them and show a colored
        // status label instead. Any other value matches no case and leaves both views unchanged.
        switch (result) {
            case 0://待审核
                activity.binding.tvStoreExamineStatus.setVisibility(View.GONE);
                activity.binding.llStoreInfoDetailSubmitContainer.setVisibility(View.VISIBLE);
                break;
            case 1://已通过
                activity.binding.tvStoreExamineStatus.setVisibility(View.VISIBLE);
                activity.binding.tvStoreExamineStatus.setText("该申请已通过");
                activity.binding.tvStoreExamineStatus.setTextColor(activity.getResources().getColor(R.color.theme_text_green));
                activity.binding.tvStoreExamineStatus.setBackgroundResource(R.drawable.store_used_exist_btn_bg);
                activity.binding.llStoreInfoDetailSubmitContainer.setVisibility(View.GONE);
                break;
            case 2://已驳回
                activity.binding.tvStoreExamineStatus.setVisibility(View.VISIBLE);
                activity.binding.tvStoreExamineStatus.setText("该申请已驳回");
                activity.binding.tvStoreExamineStatus.setTextColor(activity.getResources().getColor(R.color.theme_color));
                activity.binding.tvStoreExamineStatus.setBackgroundResource(R.drawable.store_rejected_btn_bg);
                activity.binding.llStoreInfoDetailSubmitContainer.setVisibility(View.GONE);
                break;
        }

        // Store type follows a different rule from the text fields: there is no empty check, so
        // any difference between the two subtypes adds a change row. Both values are shown through
        // getStoreTypeName.
        if (item.oldSubType == item.newSubType) {
            activity.binding.tvInfoAuditStoreDetailType.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailType.setText(Html.fromHtml(new StringBuilder("药店类型：<font color='#1a1a1a'>").append(activity.getStoreTypeName(item.newSubType)).append("</font>").toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            activity.binding.tvInfoAuditStoreDetailType.setVisibility(View.GONE);

            // Each changed field gets its own full-width ChangeItemView with an 8dp top margin.
            // The rows are appended in the order type, name, region, address.
            ChangeItemView view = new ChangeItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dpToPx(activity, 8);
            view.setLayoutParams(layoutParams);
            view.bind("药店类型", activity.getStoreTypeName(item.oldSubType), activity.getStoreTypeName(item.newSubType));
            activity.binding.llStoreInfoDetailChangeContent.addView(view);
        }

        // A field counts as changed only when the new value is non-empty and differs from the old
        // one; Objects.equals also handles nulls. For example, old "A" and new "" shows the plain
        // row with "A", while old "A" and new "B" hides the plain row and adds a change row from A
        // to B.
        if (Utils.isNullOrEmptyString(item.newFullName) || Objects.equals(item.oldFullName, item.newFullName)) {
            activity.binding.tvInfoAuditStoreDetailName.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailNameInput.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailNameInput.setText(item.oldFullName);
        } else {
            activity.binding.tvInfoAuditStoreDetailName.setVisibility(View.GONE);
            activity.binding.tvInfoAuditStoreDetailNameInput.setVisibility(View.GONE);

            ChangeItemView view = new ChangeItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dpToPx(activity, 8);
            view.setLayoutParams(layoutParams);
            view.bind("药店全称", item.oldFullName, item.newFullName);
            activity.binding.llStoreInfoDetailChangeContent.addView(view);
        }

        // Region uses the same rule as the name: the plain row stays unless a non-empty new region
        // differs from the old one.
        if (Utils.isNullOrEmptyString(item.newRegionName) || Objects.equals(item.oldRegionName, item.newRegionName)) {
            activity.binding.tvInfoAuditDetailArea.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailAreaInput.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailAreaInput.setText(item.oldRegionName);
        } else {
            activity.binding.tvInfoAuditDetailArea.setVisibility(View.GONE);
            activity.binding.tvInfoAuditStoreDetailAreaInput.setVisibility(View.GONE);

            ChangeItemView view = new ChangeItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dpToPx(activity, 8);
            view.setLayoutParams(layoutParams);
            view.bind("药店地区", item.oldRegionName, item.newRegionName);
            activity.binding.llStoreInfoDetailChangeContent.addView(view);
        }

        // Address uses the same rule; the plain row always shows the old value.
        if (Utils.isNullOrEmptyString(item.newAddress) || Objects.equals(item.oldAddress, item.newAddress)) {
            activity.binding.tvInfoAuditDetailAddress.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailAddressInput.setVisibility(View.VISIBLE);
            activity.binding.tvInfoAuditStoreDetailAddressInput.setText(item.oldAddress);
        } else {
            activity.binding.tvInfoAuditDetailAddress.setVisibility(View.GONE);
            activity.binding.tvInfoAuditStoreDetailAddressInput.setVisibility(View.GONE);

            ChangeItemView view = new ChangeItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dpToPx(activity, 8);
            view.setLayoutParams(layoutParams);
            view.bind("具体地址", item.oldAddress, item.newAddress);
            activity.binding.llStoreInfoDetailChangeContent.addView(view);
        }

        // hide the change section when nothing was changed
        if (activity.binding.llStoreInfoDetailChangeContent.getChildCount() == 0) {
            activity.binding.clStoreInfoDetailStoreInfoChange.setVisibility(View.GONE);
        }

        // The text puts longitude first, then a semicolon, then latitude, each formatted with the
        // "#.00000" pattern. LatLng below takes latitude first.
        activity.binding.tvStoreInfoDetailPoint.setText(new StringBuilder().append(Utils.formatDecimalPattern(item.newLongitude, "#.00000")).append(';').append(Utils.formatDecimalPattern(item.newLatitude, "#.00000")).toString());

        // Both the location data and the camera use the new coordinates; the camera centers on
        // them at zoom 18.
        activity.binding.mapViewStoreLocationDetail.getMap().setMyLocationData(new MyLocationData.Builder()
                .latitude(item.newLatitude)
                .longitude(item.newLongitude)
                .build());

        activity.binding.mapViewStoreLocationDetail.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(item.newLatitude, item.newLongitude))
                .zoom(18)
                .build()));

        ArrayList<OverlayOptions> overlays = new ArrayList<>();
        // mark the previous location as well when it was moved
        if (item.oldLongitude != item.newLongitude || item.oldLatitude != item.newLatitude) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_point_before);
            LatLng latLng = new LatLng(item.oldLatitude, item.oldLongitude);
            OverlayOptions overlay = new MarkerOptions()
                    .position(latLng)
                    .icon(descriptor)
                    .yOffset(Utils.dpToPx(activity, 8))
                    .animateType(MarkerOptions.MarkerAnimateType.grow);
            overlays.add(overlay);
        }

        // The new-position marker is always added, after the old one if there is one. Both go to
        // the map in one addOverlays call and are raised by 8dp.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_point_location);
        LatLng latLng = new LatLng(item.newLatitude, item.newLongitude);
        OverlayOptions overlay = new MarkerOptions()
                .position(latLng)
                .icon(descriptor)
                .yOffset(Utils.dpToPx(activity, 8))
                .animateType(MarkerOptions.MarkerAnimateType.grow);

        overlays.add(overlay);
        activity.binding.mapViewStoreLocationDetail.getMap().addOverlays(overlays);
    }
}
