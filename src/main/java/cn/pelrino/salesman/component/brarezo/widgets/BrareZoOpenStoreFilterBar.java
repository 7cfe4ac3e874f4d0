/*
 * Two-column sort bar whose columns each cycle through a stored state and report the chosen
 * direction to one listener. The constructor inflates the layout as a child, builds the binding,
 * wires a click handler per column and paints both columns in the default style. A click first
 * repaints both columns as default through refreshFilterBar and updateFilterViews, then advances
 * the clicked column's state, calls the listener and restyles only that column with
 * setFilterStyle. setOnActionListener has to be called before the first click, because the
 * handlers throw when no listener is stored.
 */
package cn.pelrino.salesman.component.brarezo.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.salesman.main.databinding.BrareZoOpenStoreFilterBarBinding;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import kotlin.jvm.internal.Intrinsics;

public final class BrareZoOpenStoreFilterBar extends LinearLayout {
    /**
     * Sort state of the first column: 0 is the starting value, and clicks move it to 2 and then
     * alternate between 1 and 2. Clicks on the other column do not change it, though they do
     * repaint this column as default.
     */
    public int allRepaymentState;
    /**
     * Same cycle as allRepaymentState for the second column, and equally untouched by clicks on
     * the first column.
     */
    public int availableCreditState;
    public BrareZoOpenStoreFilterBarBinding binding;
    /**
     * Receives every state change; a click while it is null throws an uninitialized-property
     * exception after the state field has already been changed and both columns repainted as
     * default.
     */
    public OnActionListener onActionListener;

    /**
     * sortFlag is false when a column moves to state 2 and true when it moves to state 1.
     */
    public interface OnActionListener {
        void onAllRepaymentChanged(boolean sortFlag);

        void onAvailableCreditChanged(boolean sortFlag);
    }

    public BrareZoOpenStoreFilterBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with attachToRoot false and then added by hand, so the binding's root is the
        // inflated child, which has to be a LinearLayout for the cast below to succeed.
        View inflate = LayoutInflater.from(context).inflate(R.layout.blank_note_open_store_filter_bar, this, false);
        addView(inflate);
        String str;
        // Lookups stop at the first missing view and its ID name becomes the exception message; in
        // that case no click listener is attached.
        ImageView ivAllRepayment = inflate.findViewById(R.id.ivAllRepayment);
        if (ivAllRepayment != null) {
            ImageView ivAvailableCredit = inflate.findViewById(R.id.ivAvailableCredit);
            if (ivAvailableCredit != null) {
                LinearLayout llAllRepayment = inflate.findViewById(R.id.llAllRepayment);
                if (llAllRepayment != null) {
                    LinearLayout llAvailableCredit = inflate.findViewById(R.id.llAvailableCredit);
                    if (llAvailableCredit != null) {
                        TextView tvAllRepayment = inflate.findViewById(R.id.tvAllRepayment);
                        if (tvAllRepayment != null) {
                            TextView tvAvailableCredit = inflate.findViewById(R.id.tvAvailableCredit);
                            if (tvAvailableCredit != null) {
                                BrareZoOpenStoreFilterBarBinding filterBarBinding = new BrareZoOpenStoreFilterBarBinding((LinearLayout) inflate, ivAllRepayment, ivAvailableCredit, llAllRepayment, llAvailableCredit, tvAllRepayment, tvAvailableCredit);
                                Intrinsics.checkNotNullExpressionValue(filterBarBinding, "BrareZoOpenStoreFilter\u2026.from(context),this,true)");
                                this.binding = filterBarBinding;
                                filterBarBinding.llAllRepayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, BrareZoOpenStoreFilterBar.class);
                                        // Resetting both columns first leaves the clicked column
                                        // as the only highlighted one afterwards. The other
                                        // column's state field keeps its value, so its next click
                                        // continues from its stored value.
                                        BrareZoOpenStoreFilterBar.refreshFilterBar(BrareZoOpenStoreFilterBar.this);
                                        int state = BrareZoOpenStoreFilterBar.this.allRepaymentState;
                                        // Trace from the start: state 0 becomes 2 with sortFlag
                                        // false, the next click turns 2 into 1 with true, and the
                                        // one after that turns 1 into 2 with false again. A value
                                        // outside 0 to 2 skips the listener and leaves the column
                                        // in the default style.
                                        if (state == 0 || state == 1) {
                                            BrareZoOpenStoreFilterBar.this.allRepaymentState = 2;
                                            OnActionListener onActionListener = BrareZoOpenStoreFilterBar.this.onActionListener;
                                            if (onActionListener != null) {
                                                onActionListener.onAllRepaymentChanged(false);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("onActionListener");
                                                throw null;
                                            }
                                        } else if (state == 2) {
                                            BrareZoOpenStoreFilterBar.this.allRepaymentState = 1;
                                            OnActionListener secondListener = BrareZoOpenStoreFilterBar.this.onActionListener;
                                            if (secondListener != null) {
                                                secondListener.onAllRepaymentChanged(true);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("onActionListener");
                                                throw null;
                                            }
                                        }
                                        BrareZoOpenStoreFilterBar brareZoOpenStoreFilterBar = BrareZoOpenStoreFilterBar.this;
                                        TextView textView = brareZoOpenStoreFilterBar.binding.tvAllRepayment;
                                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAllRepayment");
                                        ImageView imageView = BrareZoOpenStoreFilterBar.this.binding.ivAllRepayment;
                                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivAllRepayment");
                                        // Styling reads the state after the update, so the icon
                                        // matches the direction just reported to the listener.
                                        brareZoOpenStoreFilterBar.setFilterStyle(textView, imageView, BrareZoOpenStoreFilterBar.this.allRepaymentState);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                this.binding.llAvailableCredit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, BrareZoOpenStoreFilterBar.class);
                                        BrareZoOpenStoreFilterBar.refreshFilterBar(BrareZoOpenStoreFilterBar.this);
                                        // Same cycle as the first handler, applied to
                                        // availableCreditState and reported through
                                        // onAvailableCreditChanged.
                                        int state = BrareZoOpenStoreFilterBar.this.availableCreditState;
                                        if (state == 0 || state == 1) {
                                            BrareZoOpenStoreFilterBar.this.availableCreditState = 2;
                                            OnActionListener onActionListener = BrareZoOpenStoreFilterBar.this.onActionListener;
                                            if (onActionListener != null) {
                                                onActionListener.onAvailableCreditChanged(false);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("onActionListener");
                                                throw null;
                                            }
                                        } else if (state == 2) {
                                            BrareZoOpenStoreFilterBar.this.availableCreditState = 1;
                                            OnActionListener secondListener = BrareZoOpenStoreFilterBar.this.onActionListener;
                                            if (secondListener != null) {
                                                secondListener.onAvailableCreditChanged(true);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("onActionListener");
                                                throw null;
                                            }
                                        }
                                        BrareZoOpenStoreFilterBar brareZoOpenStoreFilterBar = BrareZoOpenStoreFilterBar.this;
                                        TextView textView = brareZoOpenStoreFilterBar.binding.tvAvailableCredit;
                                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAvailableCredit");
                                        ImageView imageView = BrareZoOpenStoreFilterBar.this.binding.ivAvailableCredit;
                                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivAvailableCredit");
                                        brareZoOpenStoreFilterBar.setFilterStyle(textView, imageView, BrareZoOpenStoreFilterBar.this.availableCreditState);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                // Paints both columns as default, matching the initial state
                                // values of 0.
                                updateFilterViews();
                                return;
                            }
                            str = "tvAvailableCredit";
                        } else {
                            str = "tvAllRepayment";
                        }
                    } else {
                        str = "llAvailableCredit";
                    }
                } else {
                    str = "llAllRepayment";
                }
            } else {
                str = "ivAvailableCredit";
            }
        } else {
            str = "ivAllRepayment";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Static entry used by the click handlers; it only delegates to updateFilterViews.
     */
    public static final void refreshFilterBar(BrareZoOpenStoreFilterBar brareZoOpenStoreFilterBar) {
        brareZoOpenStoreFilterBar.updateFilterViews();
    }

    /**
     * Replaces any earlier listener; one listener is held and shared by both columns.
     */
    public final void setOnActionListener(OnActionListener onActionListener) {
        Intrinsics.checkNotNullParameter(onActionListener, "onActionListener");
        this.onActionListener = onActionListener;
    }

    // State 0 shows the default style, states 1 and 2 the two sort directions
    public final void setFilterStyle(TextView textView, ImageView imageView, int state) {
        // State 0 uses the main text color, while states 1 and 2 share the primary color and
        // differ only by icon; colors are fetched with a null theme.
        if (state == 0) {
            imageView.setImageResource(R.drawable.ic_filter_sort_normal);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setTextColor(context.getResources().getColor(R.color.color_text_main, (Resources.Theme) null));
        } else if (state != 1) {
            if (state == 2) {
                imageView.setImageResource(R.drawable.ic_filter_sort_down);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textView.setTextColor(context.getResources().getColor(R.color.color_primary, (Resources.Theme) null));
            }
        } else {
            imageView.setImageResource(R.drawable.ic_filter_sort_up);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            textView.setTextColor(context.getResources().getColor(R.color.color_primary, (Resources.Theme) null));
        }
    }

    /**
     * Resets only the look of both columns; the state fields are not touched, so a column's style
     * and its stored state can differ until its next click.
     */
    public final void updateFilterViews() {
        BrareZoOpenStoreFilterBarBinding filterBarBinding = this.binding;
        TextView textView = filterBarBinding.tvAllRepayment;
        Intrinsics.checkNotNullExpressionValue(textView, "tvAllRepayment");
        ImageView imageView = filterBarBinding.ivAllRepayment;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivAllRepayment");
        setFilterStyle(textView, imageView, 0);
        TextView creditTextView = filterBarBinding.tvAvailableCredit;
        Intrinsics.checkNotNullExpressionValue(creditTextView, "tvAvailableCredit");
        ImageView creditImageView = filterBarBinding.ivAvailableCredit;
        Intrinsics.checkNotNullExpressionValue(creditImageView, "ivAvailableCredit");
        setFilterStyle(creditTextView, creditImageView, 0);
    }
}
