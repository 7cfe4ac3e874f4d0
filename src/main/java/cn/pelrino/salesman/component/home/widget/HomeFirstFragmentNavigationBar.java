/*
 * Inflates a navigation bar layout into this LinearLayout, looks up its six child views, and
 * gathers them with the root into a binding that the two text setters later write through. The
 * lookups run in a fixed order, and the first missing view aborts construction with a
 * NullPointerException naming it, so a bar that exists always has a binding. After binding, taps
 * on the self icon go to a FirstFragmentNavClickListener built with this bar.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.popup.FirstFragmentNavClickListener;
import app.sales.core.databinding.FirstFragmentNavigationBarBinding;

import cn.pelrino.salesman.R;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFirstFragmentNavigationBar extends LinearLayout {
    /**
     * Set only by the constructor on success; both setters read it without a null check.
     */
    public FirstFragmentNavigationBarBinding binding;

    /**
     * Writes the given text into the hi text view; the Kotlin check throws if the argument is
     * null.
     */
    public final void setCall(String str) {
        Intrinsics.checkNotNullParameter(str, "call");
        TextView textView = this.binding.tvFirstFragmentNavHi;
        Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.tvFirstFragmentNavHi");
        textView.setText(str);
    }

    /**
     * Writes the greeting text view, with the same non-null rule as setCall.
     */
    public final void setGreeting(String str) {
        Intrinsics.checkNotNullParameter(str, "greeting");
        TextView textView = this.binding.tvFirstFragmentNavGreeting;
        Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.tvFirstFragmentNavGreeting");
        textView.setText(str);
    }

    public HomeFirstFragmentNavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // Inflating with attachToRoot false returns the layout's own root, which is then added as
        // the single child; that root is what gets cast to ConstraintLayout for the binding.
        View view = LayoutInflater.from(context).inflate(R.layout.first_fragment_navigation_bar, this, false);
        addView(view);
        ConstraintLayout navBarLayout = view.findViewById(R.id.cl_first_fragment_nav_bar);
        String missingId;
        if (navBarLayout != null) {
            ImageView logoView = view.findViewById(R.id.iv_first_fragment_nav_logo);
            if (logoView != null) {
                ImageView selfView = view.findViewById(R.id.iv_first_fragment_self);
                if (selfView != null) {
                    LinearLayoutCompat navLayout = view.findViewById(R.id.ll_first_fragment_nav);
                    if (navLayout != null) {
                        TextView greetingView = view.findViewById(R.id.tv_first_fragment_nav_greeting);
                        if (greetingView != null) {
                            TextView hiView = view.findViewById(R.id.tv_first_fragment_nav_hi);
                            if (hiView != null) {
                                FirstFragmentNavigationBarBinding navBinding = new FirstFragmentNavigationBarBinding((ConstraintLayout) view, navBarLayout, logoView, selfView, navLayout, greetingView, hiView);
                                Intrinsics.checkNotNullExpressionValue(navBinding, "FirstFragmentNavigationB….from(context),this,true)");
                                this.binding = navBinding;
                                navBinding.ivFirstFragmentSelf.setOnClickListener(new FirstFragmentNavClickListener(this));
                                return;
                            }
                            missingId = "tvFirstFragmentNavHi";
                        } else {
                            missingId = "tvFirstFragmentNavGreeting";
                        }
                    } else {
                        missingId = "llFirstFragmentNav";
                    }
                } else {
                    missingId = "ivFirstFragmentSelf";
                }
            } else {
                missingId = "ivFirstFragmentNavLogo";
            }
        } else {
            missingId = "clFirstFragmentNavBar";
        }
        // Reached only when a lookup above returned null, since the success path returns first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
