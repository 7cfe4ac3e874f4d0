package app.kit.sales.base.web.activity;

import android.view.View;

import app.webview.header.HeaderController;
import app.webview.jsbridge.WebViewBridge;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;

/**
 * The header of the web screen: back asks the page first (as the back key does), and the
 * navigation bar shows or hides.
 */
public class HeaderActivity extends HeaderController implements WebViewBridge.HeaderHost {
    public final WebViewActivity screen;

    public HeaderActivity(WebViewActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public void goBack() {
        screen.handleBackControl();
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        if (screen.navigationBar != null) {
            screen.navigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
