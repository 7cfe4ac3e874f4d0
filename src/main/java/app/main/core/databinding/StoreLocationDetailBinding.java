/*
 * Holds typed references to the views of the store_location_detail layout. inflate builds the
 * layout without a parent and hands it to bind. bind finds each of the twelve children by id,
 * throws NullPointerException naming the first field it cannot find, and casts the root to
 * ConstraintLayout before calling the constructor. The constructor stores the references as given
 * and makes mapView the same object as mapViewStoreLocationDetail. The caller attaches getRoot()
 * to a window or parent, because inflate does not.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import com.baidu.mapapi.map.TextureMapView;

import cn.pelrino.salesman.R;

/**
 * The views of the store-location change audit detail (layout store_location_detail).
 */
public final class StoreLocationDetailBinding {

    /**
     * The layout's top view. bind casts whatever view it receives to ConstraintLayout, so any
     * other root type fails with ClassCastException once all children are found.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clStoreLocationDetailStoreInfo;
    /**
     * The same object as mapView. Any call made through both fields reaches one map view twice.
     */
    public final TextureMapView mapViewStoreLocationDetail;
    public final YSBNavigationBar navStoreLocationDetail;
    public final TextView tvLocationAuditDetailAddress;
    public final TextView tvLocationAuditDetailApplyer;
    public final TextView tvLocationAuditStoreDetailId;
    public final TextView tvLocationAuditStoreDetailName;
    public final TextView tvLocationAuditStoreDetailType;
    public final TextView tvLocationDetailPointTitle;
    public final TextView tvStoreLocationDetailPass;
    public final TextView tvStoreLocationDetailPoint;
    public final TextView tvStoreLocationDetailReject;
    /** The map view (mapViewStoreLocationDetail), under its short name. */
    public final TextureMapView mapView;

    /**
     * Takes thirteen arguments by position and checks none for null. Eight of them are TextView,
     * so an exchanged pair compiles unnoticed. bind is the path that guarantees every field is
     * set.
     */
    public StoreLocationDetailBinding(ConstraintLayout root, ConstraintLayout clStoreLocationDetailStoreInfo, TextureMapView mapViewStoreLocationDetail, YSBNavigationBar navStoreLocationDetail, TextView tvLocationAuditDetailAddress, TextView tvLocationAuditDetailApplyer, TextView tvLocationAuditStoreDetailId, TextView tvLocationAuditStoreDetailName, TextView tvLocationAuditStoreDetailType, TextView tvLocationDetailPointTitle, TextView tvStoreLocationDetailPass, TextView tvStoreLocationDetailPoint, TextView tvStoreLocationDetailReject) {
        this.root = root;
        this.clStoreLocationDetailStoreInfo = clStoreLocationDetailStoreInfo;
        this.mapViewStoreLocationDetail = mapViewStoreLocationDetail;
        this.navStoreLocationDetail = navStoreLocationDetail;
        this.tvLocationAuditDetailAddress = tvLocationAuditDetailAddress;
        this.tvLocationAuditDetailApplyer = tvLocationAuditDetailApplyer;
        this.tvLocationAuditStoreDetailId = tvLocationAuditStoreDetailId;
        this.tvLocationAuditStoreDetailName = tvLocationAuditStoreDetailName;
        this.tvLocationAuditStoreDetailType = tvLocationAuditStoreDetailType;
        this.tvLocationDetailPointTitle = tvLocationDetailPointTitle;
        this.tvStoreLocationDetailPass = tvStoreLocationDetailPass;
        this.tvStoreLocationDetailPoint = tvStoreLocationDetailPoint;
        this.tvStoreLocationDetailReject = tvStoreLocationDetailReject;
        // This is an alias, not a second lookup, so the two map fields always agree.
        this.mapView = mapViewStoreLocationDetail;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and attachToRoot false. The root's layout_width and layout_height do not
     * become layout params, and the returned view has no parent yet.
     */
    public static StoreLocationDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.store_location_detail, null, false));
    }

    /**
     * Finds the children in field order and throws at the first absent one, naming the field, not
     * the resource id. For example, if tv_location_audit_detail_applyer is absent, the message
     * ends with "tvLocationAuditDetailApplyer" and no binding is returned.
     */
    public static StoreLocationDetailBinding bind(View rootView) {
        ConstraintLayout clStoreLocationDetailStoreInfo = rootView.findViewById(R.id.cl_store_location_detail_store_info);
        if (clStoreLocationDetailStoreInfo == null) {
            throw new NullPointerException("Missing required view with ID: clStoreLocationDetailStoreInfo");
        }
        // The same resource id as the map in StoreInfoExamineBinding. findViewById also searches
        // nested descendants, so an id repeated inside an included layout binds whichever match
        // comes first.
        TextureMapView mapViewStoreLocationDetail = rootView.findViewById(R.id.map_view_store_location_detail);
        if (mapViewStoreLocationDetail == null) {
            throw new NullPointerException("Missing required view with ID: mapViewStoreLocationDetail");
        }
        YSBNavigationBar navStoreLocationDetail = rootView.findViewById(R.id.nav_store_location_detail);
        if (navStoreLocationDetail == null) {
            throw new NullPointerException("Missing required view with ID: navStoreLocationDetail");
        }
        TextView tvLocationAuditDetailAddress = rootView.findViewById(R.id.tv_location_audit_detail_address);
        if (tvLocationAuditDetailAddress == null) {
            throw new NullPointerException("Missing required view with ID: tvLocationAuditDetailAddress");
        }
        TextView tvLocationAuditDetailApplyer = rootView.findViewById(R.id.tv_location_audit_detail_applyer);
        if (tvLocationAuditDetailApplyer == null) {
            throw new NullPointerException("Missing required view with ID: tvLocationAuditDetailApplyer");
        }
        TextView tvLocationAuditStoreDetailId = rootView.findViewById(R.id.tv_location_audit_store_detail_id);
        if (tvLocationAuditStoreDetailId == null) {
            throw new NullPointerException("Missing required view with ID: tvLocationAuditStoreDetailId");
        }
        TextView tvLocationAuditStoreDetailName = rootView.findViewById(R.id.tv_location_audit_store_detail_name);
        if (tvLocationAuditStoreDetailName == null) {
            throw new NullPointerException("Missing required view with ID: tvLocationAuditStoreDetailName");
        }
        TextView tvLocationAuditStoreDetailType = rootView.findViewById(R.id.tv_location_audit_store_detail_type);
        if (tvLocationAuditStoreDetailType == null) {
            throw new NullPointerException("Missing required view with ID: tvLocationAuditStoreDetailType");
        }
        TextView tvLocationDetailPointTitle = rootView.findViewById(R.id.tv_location_detail_point_title);
        if (tvLocationDetailPointTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvLocationDetailPointTitle");
        }
        TextView tvStoreLocationDetailPass = rootView.findViewById(R.id.tv_store_location_detail_pass);
        if (tvStoreLocationDetailPass == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreLocationDetailPass");
        }
        TextView tvStoreLocationDetailPoint = rootView.findViewById(R.id.tv_store_location_detail_point);
        if (tvStoreLocationDetailPoint == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreLocationDetailPoint");
        }
        TextView tvStoreLocationDetailReject = rootView.findViewById(R.id.tv_store_location_detail_reject);
        if (tvStoreLocationDetailReject == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreLocationDetailReject");
        }
        // The cast of rootView happens only after every lookup succeeds, so a root of the wrong
        // type is reported only when no child is missing.
        return new StoreLocationDetailBinding((ConstraintLayout) rootView, clStoreLocationDetailStoreInfo, mapViewStoreLocationDetail, navStoreLocationDetail, tvLocationAuditDetailAddress, tvLocationAuditDetailApplyer, tvLocationAuditStoreDetailId, tvLocationAuditStoreDetailName, tvLocationAuditStoreDetailType, tvLocationDetailPointTitle, tvStoreLocationDetailPass, tvStoreLocationDetailPoint, tvStoreLocationDetailReject);
    }
}
