/*
 * Gives the certificate audit screen its views as final fields, set once in the constructor, with
 * the root kept private behind getRoot. CertAuditLoadCallback fills the header text views from the
 * store profile, gives the phone icon its dial action and shows the certificate rows through the
 * activity's adapter.
 */
package lib.salesman.main.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The views of layout upload_cert_audit_activity, bound by UploadCertAuditActivity.
 */
public final class UploadCertAuditActivityBinding {
    private final ConstraintLayout rootView;
    /**
     * CertAuditLoadCallback sets its click listener on each successful load, opening the dialler
     * with the store's phone when there is one.
     */
    public final ImageView ivUploadCertAuditPhone;
    public final LinearLayout llUploadCertAuditStoreName;
    public final YSBNavigationBar navUploadCertAudit;
    public final RecyclerView rvUploadCertAudit;
    /**
     * Gets the profile's ctime string as it came, unformatted.
     */
    public final TextView tvUploadCertAuditApplyTime;
    /**
     * Province, city and district run together with no separator, with nulls skipped.
     */
    public final TextView tvUploadCertAuditArea;
    /**
     * Street and address, joined the same way.
     */
    public final TextView tvUploadCertAuditLocation;
    public final TextView tvUploadCertAuditOk;
    public final TextView tvUploadCertAuditSalesman;
    public final TextView tvUploadCertAuditStoreName;
    public final TextView tvUploadCertAuditStoreType;
    public final TextView tvUploadCertAuditUploadUser;
    /**
     * Set from ysbUserId through String.valueOf rather than directly.
     */
    public final TextView tvUploadCertAuditUserId;

    /**
     * Stores each argument unchanged; nothing is checked or copied.
     */
    public UploadCertAuditActivityBinding(ConstraintLayout rootView, ImageView ivUploadCertAuditPhone,
            LinearLayout llUploadCertAuditStoreName, YSBNavigationBar navUploadCertAudit,
            RecyclerView rvUploadCertAudit, TextView tvUploadCertAuditApplyTime, TextView tvUploadCertAuditArea,
            TextView tvUploadCertAuditLocation, TextView tvUploadCertAuditOk, TextView tvUploadCertAuditSalesman,
            TextView tvUploadCertAuditStoreName, TextView tvUploadCertAuditStoreType,
            TextView tvUploadCertAuditUploadUser, TextView tvUploadCertAuditUserId) {
        this.rootView = rootView;
        this.ivUploadCertAuditPhone = ivUploadCertAuditPhone;
        this.llUploadCertAuditStoreName = llUploadCertAuditStoreName;
        this.navUploadCertAudit = navUploadCertAudit;
        this.rvUploadCertAudit = rvUploadCertAudit;
        this.tvUploadCertAuditApplyTime = tvUploadCertAuditApplyTime;
        this.tvUploadCertAuditArea = tvUploadCertAuditArea;
        this.tvUploadCertAuditLocation = tvUploadCertAuditLocation;
        this.tvUploadCertAuditOk = tvUploadCertAuditOk;
        this.tvUploadCertAuditSalesman = tvUploadCertAuditSalesman;
        this.tvUploadCertAuditStoreName = tvUploadCertAuditStoreName;
        this.tvUploadCertAuditStoreType = tvUploadCertAuditStoreType;
        this.tvUploadCertAuditUploadUser = tvUploadCertAuditUploadUser;
        this.tvUploadCertAuditUserId = tvUploadCertAuditUserId;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
