package app.client.main.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the capital-type switch dialog (layout dialog_switch_capital_type): the button row,
 * the list of types, cancel, confirm and the title. The dialog looks them up itself.
 */
public final class DialogBinding {
    public final ConstraintLayout root;
    public final LinearLayout buttonLayout;
    public final RecyclerView recyclerView;
    public final TextView cancelView;
    public final TextView confirmView;
    public final TextView titleView;

    public DialogBinding(ConstraintLayout root, LinearLayout buttonLayout, RecyclerView recyclerView, TextView cancelView, TextView confirmView, TextView titleView) {
        this.root = root;
        this.buttonLayout = buttonLayout;
        this.recyclerView = recyclerView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }
}
