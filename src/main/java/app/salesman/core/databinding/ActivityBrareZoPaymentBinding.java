/*
 * Holds the navigation bar and list of the payment screen's layout, built either by inflate or by
 * bind on an existing root.
 */
package app.salesman.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The views of the blank-note payment screen (layout activity_brare_zo_payment).
 */
public final class ActivityBrareZoPaymentBinding {

    public final LinearLayout rootView;
    public final YSBNavigationBar brareZoPaymentNav;
    public final RecyclerView brareZoPaymentRv;

    private ActivityBrareZoPaymentBinding(LinearLayout rootView, YSBNavigationBar nav, RecyclerView rv) {
        this.rootView = rootView;
        this.brareZoPaymentNav = nav;
        this.brareZoPaymentRv = rv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBrareZoPaymentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places getRoot() in its own
        // container.
        return bind(inflater.inflate(R.layout.activity_brare_zo_payment, null, false));
    }

    /**
     * Looks up each required view in turn and throws NullPointerException naming the first one
     * missing; the root itself is cast to LinearLayout, so a layout with another root type fails
     * with ClassCastException.
     */
    public static ActivityBrareZoPaymentBinding bind(View root) {
        YSBNavigationBar nav = root.findViewById(R.id.brare_zo_payment_nav);
        if (nav == null) {
            throw new NullPointerException("Missing required view with ID: brareZoPaymentNav");
        }
        RecyclerView rv = root.findViewById(R.id.brare_zo_payment_rv);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: brareZoPaymentRv");
        }
        return new ActivityBrareZoPaymentBinding((LinearLayout) root, nav, rv);
    }
}
