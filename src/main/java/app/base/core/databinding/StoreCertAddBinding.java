/*
 * Holds the already-found views of the store certificate form as final fields. The class does no
 * lookup or inflation of its own, so whoever calls the constructor must supply every view.
 */
package app.base.core.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

/**
 * The views of layout store_cert_add, bound by StoreCertAddLayout.
 */
public final class StoreCertAddBinding {
    /**
     * Private, unlike the other fields; it is reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clStoreCertAddContent;
    public final EditText etStoreCertAddNumberInput;
    public final LinearLayout llStoreCertAddBeginDateContainer;
    public final LinearLayout llStoreCertAddDateContainer;
    public final LinearLayout llStoreCertBeginDate;
    public final CertificationLayout storeCertAddCertLayout;
    public final TextView tvStoreCertAddInputBeginDate;
    public final TextView tvStoreCertAddInputDate;
    public final TextView tvStoreCertAddName;
    public final TextView tvStoreCertAddTitle;
    public final TextView tvStoreCertNumberTitle;

    /**
     * Twelve arguments, several sharing a type (two ConstraintLayouts, three LinearLayouts, five
     * TextViews). Swapping two of the same type still compiles but binds the wrong view, so keep
     * the argument order matching the fields.
     */
    public StoreCertAddBinding(ConstraintLayout rootView, ConstraintLayout clStoreCertAddContent,
            EditText etStoreCertAddNumberInput, LinearLayout llStoreCertAddBeginDateContainer,
            LinearLayout llStoreCertAddDateContainer, LinearLayout llStoreCertBeginDate,
            CertificationLayout storeCertAddCertLayout, TextView tvStoreCertAddInputBeginDate,
            TextView tvStoreCertAddInputDate, TextView tvStoreCertAddName, TextView tvStoreCertAddTitle,
            TextView tvStoreCertNumberTitle) {
        // No null checks are made: a missing view is stored as null and fails only when a caller
        // touches that field.
        this.rootView = rootView;
        this.clStoreCertAddContent = clStoreCertAddContent;
        this.etStoreCertAddNumberInput = etStoreCertAddNumberInput;
        this.llStoreCertAddBeginDateContainer = llStoreCertAddBeginDateContainer;
        this.llStoreCertAddDateContainer = llStoreCertAddDateContainer;
        this.llStoreCertBeginDate = llStoreCertBeginDate;
        this.storeCertAddCertLayout = storeCertAddCertLayout;
        this.tvStoreCertAddInputBeginDate = tvStoreCertAddInputBeginDate;
        this.tvStoreCertAddInputDate = tvStoreCertAddInputDate;
        this.tvStoreCertAddName = tvStoreCertAddName;
        this.tvStoreCertAddTitle = tvStoreCertAddTitle;
        this.tvStoreCertNumberTitle = tvStoreCertNumberTitle;
    }

    /**
     * Returns the layout passed as the first constructor argument, the view to add to a parent or
     * set as content.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
