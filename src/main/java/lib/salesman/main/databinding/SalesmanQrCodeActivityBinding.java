/*
 * Holds direct references to the views of the salesman QR page's layout, so listeners reach them
 * as activity.binding fields instead of looking them up by id. All fields are final and set once
 * by the constructor, and the root stays private behind getRoot. QrCodeLoadListener writes the
 * salesman's and store's names into these views and loads the QR picture here.
 */
package lib.salesman.main.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The views of layout salesman_qr_code_activity, bound by SalesmanQrCodeActivity.
 */
public final class SalesmanQrCodeActivityBinding {
    /**
     * The layout's outermost view, and what getRoot returns, typed as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final ConstraintLayout clSalesmanQrCode;
    /**
     * QrCodeLoadListener loads the picture at the answer's link here; with no link the view keeps
     * what it showed.
     */
    public final ImageView ivSalesmanQrCode;
    public final ImageView ivSalesmanQrCodeAvatar;
    public final YSBNavigationBar navSalesmanQrCode;
    public final TextView tvSalesmanQrCodeDownload;
    public final TextView tvSalesmanQrCodeName;
    public final TextView tvSalesmanQrCodeStore;
    public final TextView tvSalesmanQrCodeStoreMember;
    public final TextView tvSalesmanQrCodeTips;
    public final TextView tvSalesmanQrCodeTitle;
    public final TextView tvSalesmanQrCodeWeChart;

    /**
     * Each argument is stored as given, with no null check, so a view missing from the layout
     * shows up only when its field is used.
     */
    public SalesmanQrCodeActivityBinding(LinearLayout rootView, ConstraintLayout clSalesmanQrCode,
            ImageView ivSalesmanQrCode, ImageView ivSalesmanQrCodeAvatar, YSBNavigationBar navSalesmanQrCode,
            TextView tvSalesmanQrCodeDownload, TextView tvSalesmanQrCodeName, TextView tvSalesmanQrCodeStore,
            TextView tvSalesmanQrCodeStoreMember, TextView tvSalesmanQrCodeTips, TextView tvSalesmanQrCodeTitle,
            TextView tvSalesmanQrCodeWeChart) {
        this.rootView = rootView;
        this.clSalesmanQrCode = clSalesmanQrCode;
        this.ivSalesmanQrCode = ivSalesmanQrCode;
        this.ivSalesmanQrCodeAvatar = ivSalesmanQrCodeAvatar;
        this.navSalesmanQrCode = navSalesmanQrCode;
        this.tvSalesmanQrCodeDownload = tvSalesmanQrCodeDownload;
        this.tvSalesmanQrCodeName = tvSalesmanQrCodeName;
        this.tvSalesmanQrCodeStore = tvSalesmanQrCodeStore;
        this.tvSalesmanQrCodeStoreMember = tvSalesmanQrCodeStoreMember;
        this.tvSalesmanQrCodeTips = tvSalesmanQrCodeTips;
        this.tvSalesmanQrCodeTitle = tvSalesmanQrCodeTitle;
        this.tvSalesmanQrCodeWeChart = tvSalesmanQrCodeWeChart;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
