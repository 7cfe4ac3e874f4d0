/*
 * Holds typed references to the views of the store_info_examine layout, so callers reach them
 * without repeated lookups. inflate builds the layout from its resource with no parent and passes
 * the result to bind. bind finds each child by its id, throws NullPointerException for the first
 * one it cannot find, and casts the root to ConstraintLayout before calling the constructor. The
 * constructor only stores the references, and it sets mapView to the same object as
 * mapViewStoreLocationDetail. Because inflate attaches nothing, the caller must place getRoot() in
 * a window or parent itself.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import com.baidu.mapapi.map.TextureMapView;

import cn.pelrino.salesman.R;

/**
 * The views of the store-info change audit detail (layout store_info_examine).
 */
public final class StoreInfoExamineBinding {

    /**
     * The top view of the layout. bind casts the view it receives to ConstraintLayout, so a root
     * of any other type fails there with ClassCastException.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clStoreInfoDetailStoreInfo;
    public final ConstraintLayout clStoreInfoDetailStoreInfoChange;
    public final LinearLayout llStoreInfoDetailChangeContent;
    public final LinearLayoutCompat llStoreInfoDetailSubmitContainer;
    /**
     * The same object as mapView. Both fields reach one map view, so a call made through each of
     * them acts on that view twice.
     */
    public final TextureMapView mapViewStoreLocationDetail;
    public final YSBNavigationBar navStoreInfoDetail;
    public final TextView tvInfoAuditDetailAddress;
    public final TextView tvInfoAuditDetailArea;
    public final TextView tvInfoAuditStoreDetailAddressInput;
    public final TextView tvInfoAuditStoreDetailAreaInput;
    public final TextView tvInfoAuditStoreDetailId;
    public final TextView tvInfoAuditStoreDetailName;
    public final TextView tvInfoAuditStoreDetailNameInput;
    public final TextView tvInfoAuditStoreDetailType;
    public final TextView tvInfoDetailPointTitle;
    public final TextView tvStoreExamineStatus;
    public final TextView tvStoreInfoDetailChangeTitle;
    public final TextView tvStoreInfoDetailPass;
    public final TextView tvStoreInfoDetailPoint;
    public final TextView tvStoreInfoDetailReject;
    /** The map view (mapViewStoreLocationDetail), under its short name. */
    public final TextureMapView mapView;

    /**
     * Stores each argument unchanged and checks none of them. Only bind guarantees non-null views,
     * so a caller that builds a binding directly takes on that check itself.
     */
    public StoreInfoExamineBinding(ConstraintLayout root, ConstraintLayout clStoreInfoDetailStoreInfo, ConstraintLayout clStoreInfoDetailStoreInfoChange, LinearLayout llStoreInfoDetailChangeContent, LinearLayoutCompat llStoreInfoDetailSubmitContainer, TextureMapView mapViewStoreLocationDetail, YSBNavigationBar navStoreInfoDetail, TextView tvInfoAuditDetailAddress, TextView tvInfoAuditDetailArea, TextView tvInfoAuditStoreDetailAddressInput, TextView tvInfoAuditStoreDetailAreaInput, TextView tvInfoAuditStoreDetailId, TextView tvInfoAuditStoreDetailName, TextView tvInfoAuditStoreDetailNameInput, TextView tvInfoAuditStoreDetailType, TextView tvInfoDetailPointTitle, TextView tvStoreExamineStatus, TextView tvStoreInfoDetailChangeTitle, TextView tvStoreInfoDetailPass, TextView tvStoreInfoDetailPoint, TextView tvStoreInfoDetailReject) {
        this.root = root;
        this.clStoreInfoDetailStoreInfo = clStoreInfoDetailStoreInfo;
        this.clStoreInfoDetailStoreInfoChange = clStoreInfoDetailStoreInfoChange;
        this.llStoreInfoDetailChangeContent = llStoreInfoDetailChangeContent;
        this.llStoreInfoDetailSubmitContainer = llStoreInfoDetailSubmitContainer;
        this.mapViewStoreLocationDetail = mapViewStoreLocationDetail;
        this.navStoreInfoDetail = navStoreInfoDetail;
        this.tvInfoAuditDetailAddress = tvInfoAuditDetailAddress;
        this.tvInfoAuditDetailArea = tvInfoAuditDetailArea;
        this.tvInfoAuditStoreDetailAddressInput = tvInfoAuditStoreDetailAddressInput;
        this.tvInfoAuditStoreDetailAreaInput = tvInfoAuditStoreDetailAreaInput;
        this.tvInfoAuditStoreDetailId = tvInfoAuditStoreDetailId;
        this.tvInfoAuditStoreDetailName = tvInfoAuditStoreDetailName;
        this.tvInfoAuditStoreDetailNameInput = tvInfoAuditStoreDetailNameInput;
        this.tvInfoAuditStoreDetailType = tvInfoAuditStoreDetailType;
        this.tvInfoDetailPointTitle = tvInfoDetailPointTitle;
        this.tvStoreExamineStatus = tvStoreExamineStatus;
        this.tvStoreInfoDetailChangeTitle = tvStoreInfoDetailChangeTitle;
        this.tvStoreInfoDetailPass = tvStoreInfoDetailPass;
        this.tvStoreInfoDetailPoint = tvStoreInfoDetailPoint;
        this.tvStoreInfoDetailReject = tvStoreInfoDetailReject;
        // This only assigns an alias and does no second lookup, so the two map fields can never
        // point at different views.
        this.mapView = mapViewStoreLocationDetail;
    }

    /**
     * Returns the stored root, which is the view to pass to setContentView or to add to a parent.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false. The root's layout_width and
     * layout_height are therefore not turned into layout params, and the view is left unattached.
     * A missing child makes the following bind call throw.
     */
    public static StoreInfoExamineBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.store_info_examine, null, false));
    }

    /**
     * Looks up the children in field order and stops at the first one that is absent. It throws
     * NullPointerException with a message that names the field, not the resource id, and returns
     * no binding in that case. For example, if tv_store_info_detail_pass is absent, every earlier
     * lookup succeeds and the message ends with "tvStoreInfoDetailPass".
     */
    public static StoreInfoExamineBinding bind(View rootView) {
        // findViewById searches rootView itself and all its descendants and returns the first
        // match. If an id appears twice, for example inside an included layout, whichever view is
        // found first gets bound.
        ConstraintLayout clStoreInfoDetailStoreInfo = rootView.findViewById(R.id.cl_store_info_detail_store_info);
        if (clStoreInfoDetailStoreInfo == null) {
            throw new NullPointerException("Missing required view with ID: clStoreInfoDetailStoreInfo");
        }
        ConstraintLayout clStoreInfoDetailStoreInfoChange = rootView.findViewById(R.id.cl_store_info_detail_store_info_change);
        if (clStoreInfoDetailStoreInfoChange == null) {
            throw new NullPointerException("Missing required view with ID: clStoreInfoDetailStoreInfoChange");
        }
        LinearLayout llStoreInfoDetailChangeContent = rootView.findViewById(R.id.ll_store_info_detail_change_content);
        if (llStoreInfoDetailChangeContent == null) {
            throw new NullPointerException("Missing required view with ID: llStoreInfoDetailChangeContent");
        }
        LinearLayoutCompat llStoreInfoDetailSubmitContainer = rootView.findViewById(R.id.ll_store_info_detail_submit_container);
        if (llStoreInfoDetailSubmitContainer == null) {
            throw new NullPointerException("Missing required view with ID: llStoreInfoDetailSubmitContainer");
        }
        // StoreLocationDetailBinding uses this same resource id for its map, so renaming the id
        // touches both bindings.
        TextureMapView mapViewStoreLocationDetail = rootView.findViewById(R.id.map_view_store_location_detail);
        if (mapViewStoreLocationDetail == null) {
            throw new NullPointerException("Missing required view with ID: mapViewStoreLocationDetail");
        }
        YSBNavigationBar navStoreInfoDetail = rootView.findViewById(R.id.nav_store_info_detail);
        if (navStoreInfoDetail == null) {
            throw new NullPointerException("Missing required view with ID: navStoreInfoDetail");
        }
        TextView tvInfoAuditDetailAddress = rootView.findViewById(R.id.tv_info_audit_detail_address);
        if (tvInfoAuditDetailAddress == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditDetailAddress");
        }
        TextView tvInfoAuditDetailArea = rootView.findViewById(R.id.tv_info_audit_detail_area);
        if (tvInfoAuditDetailArea == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditDetailArea");
        }
        TextView tvInfoAuditStoreDetailAddressInput = rootView.findViewById(R.id.tv_info_audit_store_detail_address_input);
        if (tvInfoAuditStoreDetailAddressInput == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditStoreDetailAddressInput");
        }
        TextView tvInfoAuditStoreDetailAreaInput = rootView.findViewById(R.id.tv_info_audit_store_detail_area_input);
        if (tvInfoAuditStoreDetailAreaInput == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditStoreDetailAreaInput");
        }
        TextView tvInfoAuditStoreDetailId = rootView.findViewById(R.id.tv_info_audit_store_detail_id);
        if (tvInfoAuditStoreDetailId == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditStoreDetailId");
        }
        TextView tvInfoAuditStoreDetailName = rootView.findViewById(R.id.tv_info_audit_store_detail_name);
        if (tvInfoAuditStoreDetailName == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditStoreDetailName");
        }
        TextView tvInfoAuditStoreDetailNameInput = rootView.findViewById(R.id.tv_info_audit_store_detail_name_input);
        if (tvInfoAuditStoreDetailNameInput == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditStoreDetailNameInput");
        }
        TextView tvInfoAuditStoreDetailType = rootView.findViewById(R.id.tv_info_audit_store_detail_type);
        if (tvInfoAuditStoreDetailType == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoAuditStoreDetailType");
        }
        TextView tvInfoDetailPointTitle = rootView.findViewById(R.id.tv_info_detail_point_title);
        if (tvInfoDetailPointTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvInfoDetailPointTitle");
        }
        TextView tvStoreExamineStatus = rootView.findViewById(R.id.tv_store_examine_status);
        if (tvStoreExamineStatus == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreExamineStatus");
        }
        TextView tvStoreInfoDetailChangeTitle = rootView.findViewById(R.id.tv_store_info_detail_change_title);
        if (tvStoreInfoDetailChangeTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreInfoDetailChangeTitle");
        }
        // The constructor call below matches its arguments by position, and many of its parameters
        // share the TextView type. Swapping two of them, such as pass and reject, still compiles
        // but binds views to the wrong fields.
        TextView tvStoreInfoDetailPass = rootView.findViewById(R.id.tv_store_info_detail_pass);
        if (tvStoreInfoDetailPass == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreInfoDetailPass");
        }
        TextView tvStoreInfoDetailPoint = rootView.findViewById(R.id.tv_store_info_detail_point);
        if (tvStoreInfoDetailPoint == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreInfoDetailPoint");
        }
        TextView tvStoreInfoDetailReject = rootView.findViewById(R.id.tv_store_info_detail_reject);
        if (tvStoreInfoDetailReject == null) {
            throw new NullPointerException("Missing required view with ID: tvStoreInfoDetailReject");
        }
        // rootView is cast only here, after every child has been found. A wrong root type is
        // therefore reported only when no child is missing.
        return new StoreInfoExamineBinding((ConstraintLayout) rootView, clStoreInfoDetailStoreInfo, clStoreInfoDetailStoreInfoChange, llStoreInfoDetailChangeContent, llStoreInfoDetailSubmitContainer, mapViewStoreLocationDetail, navStoreInfoDetail, tvInfoAuditDetailAddress, tvInfoAuditDetailArea, tvInfoAuditStoreDetailAddressInput, tvInfoAuditStoreDetailAreaInput, tvInfoAuditStoreDetailId, tvInfoAuditStoreDetailName, tvInfoAuditStoreDetailNameInput, tvInfoAuditStoreDetailType, tvInfoDetailPointTitle, tvStoreExamineStatus, tvStoreInfoDetailChangeTitle, tvStoreInfoDetailPass, tvStoreInfoDetailPoint, tvStoreInfoDetailReject);
    }
}
