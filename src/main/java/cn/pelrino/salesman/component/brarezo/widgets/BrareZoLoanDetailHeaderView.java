/*
 * Custom header for a loan detail screen: the constructor inflates a fixed layout into this
 * ConstraintLayout, looks up nine TextViews by ID and wraps them, with this view as root, in a
 * binding that callers reach through the public binding field. appendColoredText is a separate
 * helper that returns text followed by a suffix drawn in one foreground color, for callers to put
 * into those TextViews. A missing view ends construction with an exception, so the field is set
 * only when every lookup has succeeded.
 */
package cn.pelrino.salesman.component.brarezo.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.salesman.main.databinding.BrareZoLoanDetailHeaderViewBinding;

import cn.pelrino.salesman.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrareZoLoanDetailHeaderView extends ConstraintLayout {
    public final BrareZoLoanDetailHeaderViewBinding binding;

    public BrareZoLoanDetailHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as root attaches the layout to this view and returns this view itself,
        // which is why the later cast to ConstraintLayout holds and the binding's root is the
        // header rather than a child.
        View inflate = ViewGroup.inflate(getContext(), R.layout.blank_note_loan_detail_header_view, this);
        String str;
        // Lookups run in a fixed order and stop at the first null; str then carries that view's ID
        // name into the exception below, so a layout missing several views reports only the
        // earliest one in this chain.
        TextView tvApplierName = inflate.findViewById(R.id.brareZoLoanDetailItemTvApplierName);
        if (tvApplierName != null) {
            TextView tvApplierPhone = inflate.findViewById(R.id.brareZoLoanDetailItemTvApplierPhone);
            if (tvApplierPhone != null) {
                TextView tvLoanInterest = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanInterest);
                if (tvLoanInterest != null) {
                    TextView tvLoanNumber = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanNumber);
                    if (tvLoanNumber != null) {
                        TextView tvLoanNumberTitle = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanNumberTitle);
                        if (tvLoanNumberTitle != null) {
                            TextView tvLoanPayTime = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanPayTime);
                            if (tvLoanPayTime != null) {
                                TextView tvLoanPrice = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanPrice);
                                if (tvLoanPrice != null) {
                                    TextView tvLoanRefund = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanRefund);
                                    if (tvLoanRefund != null) {
                                        TextView tvLoanStatus = inflate.findViewById(R.id.brareZoLoanDetailItemTvLoanStatus);
                                        if (tvLoanStatus != null) {
                                            BrareZoLoanDetailHeaderViewBinding brareZoLoanDetailHeaderViewBinding = new BrareZoLoanDetailHeaderViewBinding((ConstraintLayout) inflate, tvApplierName, tvApplierPhone, tvLoanInterest, tvLoanNumber, tvLoanNumberTitle, tvLoanPayTime, tvLoanPrice, tvLoanRefund, tvLoanStatus);
                                            Intrinsics.checkNotNullExpressionValue(brareZoLoanDetailHeaderViewBinding, "BrareZoLoanDetailHeade…etail_header_view, this))");
                                            this.binding = brareZoLoanDetailHeaderViewBinding;
                                            return;
                                        }
                                        str = "brareZoLoanDetailItemTvLoanStatus";
                                    } else {
                                        str = "brareZoLoanDetailItemTvLoanRefund";
                                    }
                                } else {
                                    str = "brareZoLoanDetailItemTvLoanPrice";
                                }
                            } else {
                                str = "brareZoLoanDetailItemTvLoanPayTime";
                            }
                        } else {
                            str = "brareZoLoanDetailItemTvLoanNumberTitle";
                        }
                    } else {
                        str = "brareZoLoanDetailItemTvLoanNumber";
                    }
                } else {
                    str = "brareZoLoanDetailItemTvLoanInterest";
                }
            } else {
                str = "brareZoLoanDetailItemTvApplierPhone";
            }
        } else {
            str = "brareZoLoanDetailItemTvApplierName";
        }
        // Reached only after a failed lookup; the binding field stays unassigned and no header
        // object is produced.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Concatenates text and suffix and colors only the suffix; for example, text "Due " (4 chars)
     * and suffix "30" (2 chars) give a 6-char result with the color span on indices 4 to 6.
     */
    public final CharSequence appendColoredText(CharSequence text, int color, String suffix) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) new SpannableString(text));
        SpannableString spannableString = new SpannableString(suffix);
        spannableStringBuilder.append((CharSequence) spannableString);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so characters inserted later at either edge
        // of the suffix would not take its color.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), 33);
        // The span was set after the suffix was appended, and append copies spans only as they are
        // at the time of the call, so the builder's copy has no color. Replacing the last
        // suffix-length characters with the now-spanned suffix is what brings the color in; in the
        // example above the range is 6 minus 2 to 6, that is 4 to 6.
        spannableStringBuilder.replace(spannableStringBuilder.length() - spannableString.length(), spannableStringBuilder.length(), (CharSequence) spannableString);
        Intrinsics.checkNotNullExpressionValue(spannableStringBuilder, "SpannableBuilder()\n     …lor)\n            .build()");
        return spannableStringBuilder;
    }
}
