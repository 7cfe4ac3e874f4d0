/*
 * Holds typed references to the views of the add_plan_activity layout, found once so callers need
 * no lookups of their own. inflate builds the layout with no parent and hands it to bind. bind
 * looks up each view by id in field order and stops with a NullPointerException naming the first
 * one absent. It then casts the root to ScrollView and passes everything to the private
 * constructor, whose result exposes the root through getRoot.
 */
package cn.pelrino.salesman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of layout add_plan_activity, bound by AddPlanActivity.
 */
public final class AddPlanActivityBinding {
    /**
     * The root the views were found under; kept private and handed out only as a ScrollView
     * through getRoot.
     */
    private final ScrollView rootView;
    public final TextView tvAddPlanStoreType;
    public final ImageView ivAddPlanTag;
    public final TextView tvAddPlanStoreName;
    public final TextView tvAddPlanStoreId;
    public final TextView tvAddPlanLocation;
    public final TextView tvAddPlanDistrict;
    public final TextView tvAddPlanLastPurchase;
    public final TextView tvAddPlanPrinciple;
    public final TextView tvAppointKpTrue;
    public final TextView tvAppointKpFalse;
    public final TextView tvAppointTimeSelect;
    /**
     * The only editable view here; the other views are TextViews, apart from the one ImageView.
     */
    public final EditText etVisitReason;
    public final TextView tvAddPlanSubmit;

    /**
     * Private, so instances come only from bind after every view has passed its null check; the
     * public fields are therefore never null.
     */
    private AddPlanActivityBinding(ScrollView rootView, TextView tvAddPlanStoreType, ImageView ivAddPlanTag, TextView tvAddPlanStoreName, TextView tvAddPlanStoreId, TextView tvAddPlanLocation, TextView tvAddPlanDistrict, TextView tvAddPlanLastPurchase, TextView tvAddPlanPrinciple, TextView tvAppointKpTrue, TextView tvAppointKpFalse, TextView tvAppointTimeSelect, EditText etVisitReason, TextView tvAddPlanSubmit) {
        this.rootView = rootView;
        this.tvAddPlanStoreType = tvAddPlanStoreType;
        this.ivAddPlanTag = ivAddPlanTag;
        this.tvAddPlanStoreName = tvAddPlanStoreName;
        this.tvAddPlanStoreId = tvAddPlanStoreId;
        this.tvAddPlanLocation = tvAddPlanLocation;
        this.tvAddPlanDistrict = tvAddPlanDistrict;
        this.tvAddPlanLastPurchase = tvAddPlanLastPurchase;
        this.tvAddPlanPrinciple = tvAddPlanPrinciple;
        this.tvAppointKpTrue = tvAppointKpTrue;
        this.tvAppointKpFalse = tvAppointKpFalse;
        this.tvAppointTimeSelect = tvAppointTimeSelect;
        this.etVisitReason = etVisitReason;
        this.tvAddPlanSubmit = tvAddPlanSubmit;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static AddPlanActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is attached nowhere and gets no
        // layout params from a container; the caller must add it, for example with setContentView.
        View view = inflater.inflate(R.layout.add_plan_activity, null, false);
        return bind(view);
    }

    /**
     * view must be the layout's root or an ancestor of these ids, since findViewById searches view
     * and its descendants.
     */
    public static AddPlanActivityBinding bind(View view) {
        TextView tvAddPlanStoreType = view.findViewById(R.id.tv_add_plan_store_type);
        // Each check stops binding at the first missing id: a layout without tv_add_plan_location
        // fails there and never looks up the views after it.
        if (tvAddPlanStoreType == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanStoreType");
        }
        ImageView ivAddPlanTag = view.findViewById(R.id.iv_add_plan_tag);
        if (ivAddPlanTag == null) {
            throw new NullPointerException("Missing required view with ID: ivAddPlanTag");
        }
        TextView tvAddPlanStoreName = view.findViewById(R.id.tv_add_plan_store_name);
        if (tvAddPlanStoreName == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanStoreName");
        }
        TextView tvAddPlanStoreId = view.findViewById(R.id.tv_add_plan_store_id);
        if (tvAddPlanStoreId == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanStoreId");
        }
        TextView tvAddPlanLocation = view.findViewById(R.id.tv_add_plan_location);
        if (tvAddPlanLocation == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanLocation");
        }
        TextView tvAddPlanDistrict = view.findViewById(R.id.tv_add_plan_district);
        if (tvAddPlanDistrict == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanDistrict");
        }
        TextView tvAddPlanLastPurchase = view.findViewById(R.id.tv_add_plan_last_purchase);
        if (tvAddPlanLastPurchase == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanLastPurchase");
        }
        TextView tvAddPlanPrinciple = view.findViewById(R.id.tv_add_plan_principle);
        if (tvAddPlanPrinciple == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanPrinciple");
        }
        TextView tvAppointKpTrue = view.findViewById(R.id.tv_appoint_kp_true);
        if (tvAppointKpTrue == null) {
            throw new NullPointerException("Missing required view with ID: tvAppointKpTrue");
        }
        TextView tvAppointKpFalse = view.findViewById(R.id.tv_appoint_kp_false);
        if (tvAppointKpFalse == null) {
            throw new NullPointerException("Missing required view with ID: tvAppointKpFalse");
        }
        TextView tvAppointTimeSelect = view.findViewById(R.id.tv_appoint_time_select);
        if (tvAppointTimeSelect == null) {
            throw new NullPointerException("Missing required view with ID: tvAppointTimeSelect");
        }
        EditText etVisitReason = view.findViewById(R.id.et_visit_reason);
        if (etVisitReason == null) {
            throw new NullPointerException("Missing required view with ID: etVisitReason");
        }
        TextView tvAddPlanSubmit = view.findViewById(R.id.tv_add_plan_submit);
        if (tvAddPlanSubmit == null) {
            throw new NullPointerException("Missing required view with ID: tvAddPlanSubmit");
        }
        // The cast throws ClassCastException when the root is not a ScrollView, even if every id
        // was found.
        return new AddPlanActivityBinding((ScrollView) view, tvAddPlanStoreType, ivAddPlanTag, tvAddPlanStoreName, tvAddPlanStoreId, tvAddPlanLocation, tvAddPlanDistrict, tvAddPlanLastPurchase, tvAddPlanPrinciple, tvAppointKpTrue, tvAppointKpFalse, tvAppointTimeSelect, etVisitReason, tvAddPlanSubmit);
    }
}
