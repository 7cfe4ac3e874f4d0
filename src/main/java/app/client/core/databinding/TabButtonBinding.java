/*
 * Keeps the tab button layout's root, red dot and text views, all set once in the constructor. The
 * root is private and can be reached only through getRoot.
 */
package app.client.core.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.salesman.component.common.widgets.RedDotView;

/**
 * The views of layout tab_button_layout, bound by TabButton.
 */
public final class TabButtonBinding {
    private final RelativeLayout rootView;
    public final RedDotView rdTab;
    public final TextView tvTabContent;

    public TabButtonBinding(RelativeLayout rootView, RedDotView rdTab, TextView tvTabContent) {
        this.rootView = rootView;
        this.rdTab = rdTab;
        this.tvTabContent = tvTabContent;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
