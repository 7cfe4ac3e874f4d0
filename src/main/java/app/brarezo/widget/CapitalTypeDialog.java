/*
 * Dialog that lists capital types, lets the user mark one, and reports it through SelectListener
 * when the confirm view is tapped. The constructor builds the view binding, sizes the window, and
 * wires the RecyclerView, the cancel and confirm listeners, and an ItemSelectListener on the
 * adapter. Callers then call setItems to load data and assign listener themselves. The select flag
 * on each CapitalType is the shared state: binding reads it to style rows, ItemSelectListener
 * rewrites it on taps, and getSelectedItem scans for it. Confirm starts disabled and is enabled
 * only while the marked item's value differs from the one marked when setItems ran.
 */
package app.brarezo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.main.databinding.DialogBinding;
import app.client.main.module.blanknote.model.CapitalInfo.CapitalType;
import app.base.adapter.BaseListAdapter;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import g.f.a.c.a.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CapitalTypeDialog extends Dialog {
    public CapitalTypeAdapter adapter;
    public DialogBinding binding;
    /**
     * Filled by setItems with a copy of the given list; the selection code in this package reads
     * the adapter's A instead.
     */
    public ArrayList<CapitalType> items = new ArrayList<>();
    /**
     * Assigned by the caller; ConfirmClickListener skips the callback while this is null.
     */
    public SelectListener listener;
    /**
     * Snapshot of the item that arrived already marked when setItems last ran, or null if none
     * did; ItemSelectListener compares its value with the current mark.
     */
    public CapitalType selectedItem;

    /**
     * Row adapter whose rows show a name and a check icon driven by each item's select flag; row
     * clicks are routed to itemClickListener.
     */
    public static final class CapitalTypeAdapter extends BaseListAdapter {
        public ItemClickListener itemClickListener;

        public interface ItemClickListener {
            void onItemClick(int i2);
        }

        public CapitalTypeAdapter(List list) {
            super(R.layout.item_capital_type, list);
        }

        @Override
        public void a(g_2 baseViewHolder, Object item) {
            CapitalType capitalType = (CapitalType) item;
            // A null holder or item leaves the row untouched, including its click listener.
            if (!(baseViewHolder == null || capitalType == null)) {
                ImageView imageView = (ImageView) baseViewHolder.d(R.id.iv_capital_type_check);
                TextView textView = (TextView) baseViewHolder.d(R.id.tv_capital_type_name);
                textView.setText(capitalType.name);
                // Marked rows get the primary color and checked icon. Every other row is
                // explicitly reset to the unchecked look, because a recycled holder keeps the
                // styling of the item it last showed.
                if (capitalType.select) {
                    textView.setTextColor(x.getColor(R.color.color_primary));
                    imageView.setImageResource(R.drawable.ic_capital_type_checked);
                } else {
                    textView.setTextColor(x.getColor(R.color.color_text_main));
                    imageView.setImageResource(R.drawable.ic_capital_type_unchecked);
                }
                // A new listener is created on each bind and captures this item, so a recycled
                // holder's click reports the item it currently shows.
                baseViewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, capitalType, baseViewHolder));
            }
        }
    }

    public interface SelectListener {
        void onSelected(CapitalType capitalType);
    }

    public CapitalTypeDialog(Context context) {
        super(context);
        Window featureWindow = getWindow();
        if (featureWindow != null) {
            featureWindow.requestFeature(1);
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_switch_capital_type, null, false);
        // Before each lookup, missingId is set to the name of the view about to be found, so the
        // exception at the end names the first view absent from the layout. For example, a layout
        // without the recycler view fails with "Missing required view with ID:
        // rvSwitchCapitalType".
        String missingId = "llSwitchCapitalTypeButton";
        LinearLayout linearLayout = inflate.findViewById(R.id.ll_switch_capital_type_button);
        if (linearLayout != null) {
            missingId = "rvSwitchCapitalType";
            RecyclerView recyclerView = inflate.findViewById(R.id.rv_switch_capital_type);
            if (recyclerView != null) {
                missingId = "tvSwitchCapitalTypeCancel";
                TextView textView = inflate.findViewById(R.id.tv_switch_capital_type_cancel);
                if (textView != null) {
                    missingId = "tvSwitchCapitalTypeConfirm";
                    TextView textView2 = inflate.findViewById(R.id.tv_switch_capital_type_confirm);
                    if (textView2 != null) {
                        missingId = "tvSwitchCapitalTypeTitle";
                        TextView textView3 = inflate.findViewById(R.id.tv_switch_capital_type_title);
                        if (textView3 != null) {
                            DialogBinding dialogBinding = new DialogBinding((ConstraintLayout) inflate, linearLayout, recyclerView, textView, textView2, textView3);
                            this.binding = dialogBinding;
                            setContentView(dialogBinding.root);
                            Window window = getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            Window window2 = getWindow();
                            if (!(window2 == null || window2.getAttributes() == null)) {
                                // Width is fixed at 320 dp, converted to pixels for this screen.
                                window2.getAttributes().width = Utils.dpToPx(getContext(), 320);
                            }
                            Window window3 = getWindow();
                            if (!(window3 == null || window3.getAttributes() == null)) {
                                window3.getAttributes().height = -2;
                            }
                            Window window4 = getWindow();
                            if (!(window4 == null || window4.getAttributes() == null)) {
                                window4.getAttributes().gravity = 17;
                            }
                            setCancelable(true);
                            setCanceledOnTouchOutside(true);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            linearLayoutManager.setOrientation(1);
                            CapitalTypeAdapter capitalTypeAdapter = new CapitalTypeAdapter(new ArrayList());
                            this.adapter = capitalTypeAdapter;
                            RecyclerView recyclerView2 = this.binding.recyclerView;
                            recyclerView2.setLayoutManager(linearLayoutManager);
                            RecyclerView recyclerView3 = this.binding.recyclerView;
                            recyclerView3.setAdapter(this.adapter);
                            // Confirm starts disabled; only ItemSelectListener turns it on.
                            setConfirmEnabled(false);
                            this.binding.cancelView.setOnClickListener(new CancelClickListener(this));
                            this.binding.confirmView.setOnClickListener(new ConfirmClickListener(this));
                            // Row clicks reach this listener through AdapterItemClickListener,
                            // which does nothing while the field is null.
                            this.adapter.itemClickListener = new ItemSelectListener(this);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups above returns null; the dialog is then never built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Linear scan of the adapter's A that returns the first item whose select flag is set. It
     * returns null for an empty list or when nothing is marked; if several items are marked, the
     * earliest one wins.
     */
    public final CapitalType getSelectedItem() {
        CapitalType capitalType;
        List<CapitalType> data = this.adapter.A;
        Iterator<CapitalType> it = data.iterator();
        while (true) {
            if (!it.hasNext()) {
                capitalType = null;
                break;
            }
            capitalType = it.next();
            if (capitalType.select) {
                break;
            }
        }
        return capitalType;
    }

    /**
     * Static accessor that ItemSelectListener uses to reach the adapter.
     */
    public static final CapitalTypeAdapter getAdapter(CapitalTypeDialog dialog) {
        return dialog.adapter;
    }

    /**
     * Switches the confirm view's background and its enabled state together; a disabled view does
     * not deliver clicks to ConfirmClickListener.
     */
    public final void setConfirmEnabled(boolean z) {
        TextView textView;
        boolean z2 = true;
        if (z) {
            this.binding.confirmView.setBackgroundResource(R.drawable.bg_confirm_button_enabled);
            this.binding.confirmView.setTextColor(getContext().getColor(R.color.color_text_white));
            textView = this.binding.confirmView;
        } else {
            this.binding.confirmView.setBackgroundResource(R.drawable.bg_confirm_button_disabled);
            this.binding.confirmView.setTextColor(getContext().getColor(R.color.color_text_white));
            textView = this.binding.confirmView;
            z2 = false;
        }
        textView.setEnabled(z2);
    }

    /**
     * Replaces the dialog's data and recomputes the baseline selection from whichever items arrive
     * with select already set.
     */
    public final void setItems(int i2, List<? extends CapitalType> list) {
        this.items.clear();
        this.items.addAll(list);
        this.adapter.a(list);
        // getSelectedItem scans the adapter's A rather than items, so this reads whatever the
        // adapter holds after the call above.
        this.selectedItem = getSelectedItem();
        // Height grows with the item count, capped at ten rows
        if (list.size() <= 10) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // Example: 3 items give dpToPx(110) + 3 × dpToPx(35), which is about 215 dp of
                    // height.
                    attributes.height = Utils.dpToPx(getContext(), 110.0f) + (list.size() * Utils.dpToPx(getContext(), 35.0f));
                    return;
                }
                // A missing window or missing attributes leave the height unchanged.
                return;
            }
            return;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            WindowManager.LayoutParams attributes2 = window2.getAttributes();
            if (attributes2 != null) {
                // From the eleventh item on, the height stops growing at 110 dp plus 10 × 35 dp,
                // about 460 dp.
                attributes2.height = Utils.dpToPx(getContext(), 110.0f) + (10 * Utils.dpToPx(getContext(), 35.0f));
            }
        }
    }
}
