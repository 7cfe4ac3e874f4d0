/*
 * Provides the business validity edit screen: valid and invalid toggles, an invalid-type row, and
 * a reason field capped at 200 characters, followed by a submit button. onPostCreate inflates the
 * layout and binds each required view into a BusinessValidityEditBinding. It then sets that
 * binding as content, requests the validity detail and list from BusinessApi, reads storeId from
 * the intent, and attaches listener objects that each receive this activity. The static helpers
 * getBinding, updateToggleState and updateSubmitState take the activity as an argument and work on
 * its shared binding and status fields, so onPostCreate must have built the binding first. Each
 * helper throws UninitializedPropertyAccessException while binding is null.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.base.BaseActivity;
import app.core.modules.base.model.BusinessValidityItem;
import app.drugstore.api.BusinessApi;
import app.client.main.component.shop.listener.ApplyReasonWatcher;
import app.client.main.component.shop.listener.ChangeToInvalidClickListener;
import app.client.main.component.shop.listener.ChangeToSelectClickListener;
import app.client.main.component.shop.listener.ChangeToValidClickListener;
import app.client.main.component.shop.listener.LoadValidityCallback;
import app.client.main.component.shop.listener.SubmitClickListener;
import app.client.main.component.shop.listener.ValidityDetailCallback;
import app.client.main.databinding.BusinessValidityEditBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 经营有效性编辑页面
 */
public final class BusinessValidityEditActivity extends BaseActivity {

    /**
     * Starts as an empty list; this class itself never adds to it.
     */
    public ArrayList<BusinessValidityItem> validityItems = new ArrayList();
    /**
     * Set from the "store_id" intent extra in onPostCreate, 0 when the extra is absent.
     */
    public int storeId;
    /**
     * updateSubmitState reads this field: 0 and 2 keep submit disabled, any other value enables
     * it. The default 0 matches the disabled state set in onPostCreate.
     */
    public int status;
    /**
     * Null until onPostCreate builds it; the helpers reread it before each access and throw
     * UninitializedPropertyAccessException naming "binding" if it is still null.
     */
    public BusinessValidityEditBinding binding;

    /**
     * Resets both toggles to unchecked first. For status 1 it then checks the valid toggle, paints
     * it in the accent color and paints the other in the hint color; status 2 does the mirror
     * image. Any other status returns after the reset, leaving both unchecked with their colors
     * unchanged. Example: status 2 leaves the invalid toggle checked in color_ff3771 and the valid
     * one unchecked in check_edit_hint_color.
     */
    public static final void updateToggleState(BusinessValidityEditActivity activity, int status) {
        BusinessValidityEditBinding localBinding = activity.binding;
        if (localBinding != null) {
            CheckedTextView ctValid = localBinding.ctvBusinessValidityChangeToValid;
            Intrinsics.checkExpressionValueIsNotNull(ctValid, "binding.ctvBusinessValidityChangeToValid");
            // Clearing both before the switch means at most one toggle ends up checked.
            ctValid.setChecked(false);
            localBinding = activity.binding;
            if (localBinding != null) {
                CheckedTextView ctInvalid = localBinding.ctvBusinessValidityChangeToInvalid;
                Intrinsics.checkExpressionValueIsNotNull(ctInvalid, "binding.ctvBusinessValidityChangeToInvalid");
                ctInvalid.setChecked(false);
                // The argument selects the branch; activity.status is neither read nor written
                // here.
                switch (status) {
                    case 1:
                        // Every step rereads activity.binding, so a binding that is null at any
                        // point stops the method with an exception at that step.
                        localBinding = activity.binding;
                        if (localBinding != null) {
                            CheckedTextView ctValid2 = localBinding.ctvBusinessValidityChangeToValid;
                            Intrinsics.checkExpressionValueIsNotNull(ctValid2, "binding.ctvBusinessValidityChangeToValid");
                            ctValid2.setChecked(true);
                            localBinding = activity.binding;
                            if (localBinding != null) {
                                localBinding.ctvBusinessValidityChangeToValid.setTextColor(activity.getColor(R.color.color_ff3771));
                                localBinding = activity.binding;
                                if (localBinding != null) {
                                    localBinding.ctvBusinessValidityChangeToInvalid.setTextColor(activity.getColor(R.color.check_edit_hint_color));
                                    // Normal exit for status 1; the branches below it run only on
                                    // a null binding.
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    case 2:
                        localBinding = activity.binding;
                        if (localBinding != null) {
                            CheckedTextView ctInvalid2 = localBinding.ctvBusinessValidityChangeToInvalid;
                            Intrinsics.checkExpressionValueIsNotNull(ctInvalid2, "binding.ctvBusinessValidityChangeToInvalid");
                            ctInvalid2.setChecked(true);
                            localBinding = activity.binding;
                            if (localBinding != null) {
                                localBinding.ctvBusinessValidityChangeToInvalid.setTextColor(activity.getColor(R.color.color_ff3771));
                                localBinding = activity.binding;
                                if (localBinding != null) {
                                    localBinding.ctvBusinessValidityChangeToValid.setTextColor(activity.getColor(R.color.check_edit_hint_color));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                }
                // Reached for any status other than 1 or 2, after both toggles were unchecked.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Hands out the binding to code outside this class. Before onPostCreate has built it, this
     * throws UninitializedPropertyAccessException instead of returning null.
     */
    public static final BusinessValidityEditBinding getBinding(BusinessValidityEditActivity activity) {
        BusinessValidityEditBinding binding = activity.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Takes no status argument but reads activity.status, so that field must be updated before
     * this call. Status 0 or 2 disables the submit view and gives it normal_shape; any other
     * value, for example 1, enables it with submit_check_or_audit_shape.
     */
    public static final void updateSubmitState(BusinessValidityEditActivity activity) {
        int status = activity.status;
        TextView tvSubmit;
        int drawable;
        if (status != 0 && status != 2) {
            BusinessValidityEditBinding localBinding = activity.binding;
            if (localBinding != null) {
                TextView submitView = localBinding.tvBusinessValiditySubmit;
                Intrinsics.checkExpressionValueIsNotNull(submitView, "binding.tvBusinessValiditySubmit");
                // Enabled state and background are set together, so the look always matches
                // whether clicks are accepted.
                submitView.setEnabled(true);
                localBinding = activity.binding;
                if (localBinding != null) {
                    tvSubmit = localBinding.tvBusinessValiditySubmit;
                    drawable = R.drawable.submit_check_or_audit_shape;
                    tvSubmit.setBackgroundResource(drawable);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else {
            BusinessValidityEditBinding localBinding = activity.binding;
            if (localBinding != null) {
                TextView submitView = localBinding.tvBusinessValiditySubmit;
                Intrinsics.checkExpressionValueIsNotNull(submitView, "binding.tvBusinessValiditySubmit");
                // Same disabled state that onPostCreate sets at startup.
                submitView.setEnabled(false);
                localBinding = activity.binding;
                if (localBinding != null) {
                    tvSubmit = localBinding.tvBusinessValiditySubmit;
                    drawable = R.drawable.normal_shape;
                    tvSubmit.setBackgroundResource(drawable);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * onPostCreate runs after onCreate and onRestoreInstanceState have finished, so the content
     * view and all listeners are set only at that point.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout, so a layout with another root type fails with ClassCastException.
        View inflaterView = inflater.inflate(R.layout.activity_business_validity_edit, null, false);

        // 记录当前查找的视图名，缺失时用于异常信息
        String missingView = "ctvBusinessValidityChangeToInvalid";
        // missingView is moved to the next name just before each lookup. When a lookup returns
        // null, the nested ifs fall through to the throw at the end of the method carrying that
        // name. Example: without et_business_validity_apply_reason the message ends in
        // "etBusinessValidityApplyReason".
        CheckedTextView ctvInvalid = inflaterView.findViewById(R.id.ctv_business_validity_change_to_invalid);
        if (ctvInvalid != null) {
            missingView = "ctvBusinessValidityChangeToValid";
            CheckedTextView ctvValid = inflaterView.findViewById(R.id.ctv_business_validity_change_to_valid);
            if (ctvValid != null) {
                missingView = "etBusinessValidityApplyReason";
                EditText etReason = inflaterView.findViewById(R.id.et_business_validity_apply_reason);
                if (etReason != null) {
                    missingView = "llBusinessValidityApplyReason";
                    LinearLayout llApplyReason = inflaterView.findViewById(R.id.ll_business_validity_apply_reason);
                    if (llApplyReason != null) {
                        missingView = "llBusinessValidityChangeTo";
                        LinearLayout llChangeTo = inflaterView.findViewById(R.id.ll_business_validity_change_to);
                        if (llChangeTo != null) {
                            missingView = "llBusinessValidityChangeToSelect";
                            LinearLayout llChangeToSelect = inflaterView.findViewById(R.id.ll_business_validity_change_to_select);
                            if (llChangeToSelect != null) {
                                missingView = "llBusinessValidityInvalidType";
                                LinearLayout llInvalidType = inflaterView.findViewById(R.id.ll_business_validity_invalid_type);
                                if (llInvalidType != null) {
                                    missingView = "llBusinessValidityInvalidTypeSelect";
                                    LinearLayout llInvalidTypeSelect = inflaterView.findViewById(R.id.ll_business_validity_invalid_type_select);
                                    if (llInvalidTypeSelect != null) {
                                        missingView = "navBusinessValidityEdit";
                                        // findViewById's generic result is assigned straight to
                                        // the custom navigation bar type, so a view of another
                                        // type under this id would fail with ClassCastException.
                                        YSBNavigationBar navBar = inflaterView.findViewById(R.id.nav_business_validity_edit);
                                        if (navBar != null) {
                                            missingView = "tvBusinessValidityApplyReasonTitle";
                                            TextView tvTitle = inflaterView.findViewById(R.id.tv_business_validity_apply_reason_title);
                                            if (tvTitle != null) {
                                                missingView = "tvBusinessValidityEditExplain";
                                                TextView tvExplain = inflaterView.findViewById(R.id.tv_business_validity_edit_explain);
                                                if (tvExplain != null) {
                                                    missingView = "tvBusinessValidityEditHint";
                                                    TextView tvHint = inflaterView.findViewById(R.id.tv_business_validity_edit_hint);
                                                    if (tvHint != null) {
                                                        missingView = "tvBusinessValidityInvalidTypeSelect";
                                                        TextView tvInvalidTypeSelect = inflaterView.findViewById(R.id.tv_business_validity_invalid_type_select);
                                                        if (tvInvalidTypeSelect != null) {
                                                            missingView = "tvBusinessValidityNumber";
                                                            TextView tvNumber = inflaterView.findViewById(R.id.tv_business_validity_number);
                                                            if (tvNumber != null) {
                                                                missingView = "tvBusinessValiditySubmit";
                                                                TextView tvSubmit = inflaterView.findViewById(R.id.tv_business_validity_submit);
                                                                if (tvSubmit != null) {
                                                                    // Built only after all fifteen child views were
                                                                    // found, together with the inflated root.
                                                                    BusinessValidityEditBinding localBinding = new BusinessValidityEditBinding(
                                                                            (ConstraintLayout)inflaterView,
                                                                            ctvInvalid,
                                                                            ctvValid,
                                                                            etReason,
                                                                            llApplyReason,
                                                                            llChangeTo,
                                                                            llChangeToSelect,
                                                                            llInvalidType,
                                                                            llInvalidTypeSelect,
                                                                            navBar,
                                                                            tvTitle,
                                                                            tvExplain,
                                                                            tvHint,
                                                                            tvInvalidTypeSelect,
                                                                            tvNumber,
                                                                            tvSubmit
                                                                    );
                                                                    Intrinsics.checkExpressionValueIsNotNull(localBinding, "BusinessValidityEditAcit\u2026g.inflate(layoutInflater)");
                                                                    // Stored on the field before setContentView, so the
                                                                    // helpers and listeners can reach it from here on.
                                                                    this.binding = localBinding;
                                                                    if (localBinding != null) {
                                                                        this.setContentView(localBinding.rootView);
                                                                        // The detail request goes out right after the
                                                                        // content is set, before submit is disabled and
                                                                        // before storeId is read; the callback receives this
                                                                        // activity.
                                                                        BusinessApi.getValidityDetail(new ValidityDetailCallback(this));
                                                                        BusinessValidityEditBinding current = this.binding;
                                                                        if (current != null) {
                                                                            TextView submitView = current.tvBusinessValiditySubmit;
                                                                            Intrinsics.checkExpressionValueIsNotNull(submitView, "binding.tvBusinessValiditySubmit");
                                                                            // Submit starts disabled, matching what
                                                                            // updateSubmitState does for the default status 0.
                                                                            submitView.setEnabled(false);
                                                                            // Assigned before getValidityList is called; 0 when
                                                                            // the extra is missing.
                                                                            this.storeId = this.getIntent().getIntExtra("store_id", 0);
                                                                            BusinessApi.getValidityList(new LoadValidityCallback(this));
                                                                            current = this.binding;
                                                                            if (current != null) {
                                                                                // Each listener and watcher below is a separate
                                                                                // class constructed with this activity.
                                                                                current.ctvBusinessValidityChangeToValid.setOnClickListener(new ChangeToValidClickListener(this));
                                                                                current = this.binding;
                                                                                if (current != null) {
                                                                                    current.ctvBusinessValidityChangeToInvalid.setOnClickListener(new ChangeToInvalidClickListener(this));
                                                                                    current = this.binding;
                                                                                    if (current != null) {
                                                                                        current.llBusinessValidityInvalidType.setOnClickListener(new ChangeToSelectClickListener(this));
                                                                                        current = this.binding;
                                                                                        if (current != null) {
                                                                                            EditText reasonInput = current.etBusinessValidityApplyReason;
                                                                                            Intrinsics.checkExpressionValueIsNotNull(reasonInput, "binding.etBusinessValidityApplyReason");
                                                                                            // A LengthFilter truncates any insertion past 200
                                                                                            // characters, pasted text included.
                                                                                            reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                                                                                            current = this.binding;
                                                                                            if (current != null) {
                                                                                                // Input filters apply before the text changes, so
                                                                                                // this watcher never sees more than 200 characters.
                                                                                                current.etBusinessValidityApplyReason.addTextChangedListener(new ApplyReasonWatcher(this));
                                                                                                current = this.binding;
                                                                                                if (current != null) {
                                                                                                    // Submit is wired last, and the method returns here
                                                                                                    // on the normal path.
                                                                                                    current.tvBusinessValiditySubmit.setOnClickListener(new SubmitClickListener(this));
                                                                                                    return;
                                                                                                }
                                                                                                else {
                                                                                                    // These else branches run only if binding is null at
                                                                                                    // that step; each throws
                                                                                                    // UninitializedPropertyAccessException naming
                                                                                                    // "binding".
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                            }
                                                                                            else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                        else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                    }
                                                                                    else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                }
                                                                                else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            }
                                                                            else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                    }
                                                                    else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a findViewById call above returned null; missingView then holds the
        // binding name of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
