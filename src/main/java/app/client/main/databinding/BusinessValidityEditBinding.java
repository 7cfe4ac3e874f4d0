/*
 * Holds final references to the business validity edit screen's views; all are handed to the
 * constructor and never change afterwards. The listeners reach it through
 * BusinessValidityEditActivity.getBinding. The reason watcher writes the count text. The valid and
 * invalid listeners show or hide the invalid type row. The type picker writes the chosen name, the
 * explanation callback sets the explain text, and submit reads the reason.
 */
package app.client.main.databinding;

import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The views of the business validity edit screen (layout activity_business_validity_edit): the
 * change-to valid / invalid toggles, the invalid type row and its choice, the apply reason with its
 * length count, the explanation and hint texts, the navigation bar and the submit button.
 */
public final class BusinessValidityEditBinding {

    public final ConstraintLayout rootView;
    public final CheckedTextView ctvBusinessValidityChangeToInvalid;
    public final CheckedTextView ctvBusinessValidityChangeToValid;
    /**
     * Read and trimmed by the submit listener as the apply reason; its changes drive the counter
     * in tvBusinessValidityNumber.
     */
    public final EditText etBusinessValidityApplyReason;
    public final LinearLayout llBusinessValidityApplyReason;
    public final LinearLayout llBusinessValidityChangeTo;
    public final LinearLayout llBusinessValidityChangeToSelect;
    /**
     * VISIBLE after changing to invalid, GONE after changing to valid.
     */
    public final LinearLayout llBusinessValidityInvalidType;
    public final LinearLayout llBusinessValidityInvalidTypeSelect;
    public final YSBNavigationBar navBusinessValidityEdit;
    public final TextView tvBusinessValidityApplyReasonTitle;
    /**
     * Filled with the invalidity types, one per line, once they load.
     */
    public final TextView tvBusinessValidityEditExplain;
    public final TextView tvBusinessValidityEditHint;
    /**
     * Cleared when switching to invalid, then set to the chosen type's name.
     */
    public final TextView tvBusinessValidityInvalidTypeSelect;
    /**
     * After each edit shows the reason's length as count/200, e.g. 0/200 once the reason is
     * emptied.
     */
    public final TextView tvBusinessValidityNumber;
    public final TextView tvBusinessValiditySubmit;

    /**
     * Arguments map to the fields of the same name, in field order; nothing is checked, so a null
     * view is stored as is and fails only when used.
     */
    public BusinessValidityEditBinding(ConstraintLayout rootView, CheckedTextView ctvBusinessValidityChangeToInvalid,
            CheckedTextView ctvBusinessValidityChangeToValid, EditText etBusinessValidityApplyReason,
            LinearLayout llBusinessValidityApplyReason, LinearLayout llBusinessValidityChangeTo,
            LinearLayout llBusinessValidityChangeToSelect, LinearLayout llBusinessValidityInvalidType,
            LinearLayout llBusinessValidityInvalidTypeSelect, YSBNavigationBar navBusinessValidityEdit,
            TextView tvBusinessValidityApplyReasonTitle, TextView tvBusinessValidityEditExplain,
            TextView tvBusinessValidityEditHint, TextView tvBusinessValidityInvalidTypeSelect,
            TextView tvBusinessValidityNumber, TextView tvBusinessValiditySubmit) {
        this.rootView = rootView;
        this.ctvBusinessValidityChangeToInvalid = ctvBusinessValidityChangeToInvalid;
        this.ctvBusinessValidityChangeToValid = ctvBusinessValidityChangeToValid;
        this.etBusinessValidityApplyReason = etBusinessValidityApplyReason;
        this.llBusinessValidityApplyReason = llBusinessValidityApplyReason;
        this.llBusinessValidityChangeTo = llBusinessValidityChangeTo;
        this.llBusinessValidityChangeToSelect = llBusinessValidityChangeToSelect;
        this.llBusinessValidityInvalidType = llBusinessValidityInvalidType;
        this.llBusinessValidityInvalidTypeSelect = llBusinessValidityInvalidTypeSelect;
        this.navBusinessValidityEdit = navBusinessValidityEdit;
        this.tvBusinessValidityApplyReasonTitle = tvBusinessValidityApplyReasonTitle;
        this.tvBusinessValidityEditExplain = tvBusinessValidityEditExplain;
        this.tvBusinessValidityEditHint = tvBusinessValidityEditHint;
        this.tvBusinessValidityInvalidTypeSelect = tvBusinessValidityInvalidTypeSelect;
        this.tvBusinessValidityNumber = tvBusinessValidityNumber;
        this.tvBusinessValiditySubmit = tvBusinessValiditySubmit;
    }

    /**
     * Returns the root layout given at construction.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
