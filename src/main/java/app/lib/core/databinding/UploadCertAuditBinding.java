/*
 * Holds the views of the upload_cert_audit layout. inflate builds the layout with no parent, and
 * the constructor looks up the hint, the two check switches and the list once, so screens reach
 * them through fields instead of repeated lookups.
 */
package app.lib.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;

/**
 * The views of the certificate upload-audit list (layout upload_cert_audit): the hint, the
 * core-only and chain-only switches and the list.
 */
public final class UploadCertAuditBinding {

    public final LinearLayout rootView;
    public final TextView tvUploadCertAuditHint;
    public final CheckedTextView ctvUploadCertAuditOnlyCore;
    public final CheckedTextView ctvUploadCertAuditOnlyChain;
    public final RecyclerView rvUploadCertAuditList;

    private UploadCertAuditBinding(View root) {
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        rootView = (LinearLayout) root;
        tvUploadCertAuditHint = root.findViewById(R.id.tv_upload_cert_audit_hint);
        ctvUploadCertAuditOnlyCore = root.findViewById(R.id.ctv_upload_cert_audit_only_core);
        ctvUploadCertAuditOnlyChain = root.findViewById(R.id.ctv_upload_cert_audit_only_chain);
        rvUploadCertAuditList = root.findViewById(R.id.rv_upload_cert_audit_list);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static UploadCertAuditBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no layout params from a parent; the
        // caller has to put getRoot() on screen itself, for example with setContentView.
        return new UploadCertAuditBinding(inflater.inflate(R.layout.upload_cert_audit, null, false));
    }
}
