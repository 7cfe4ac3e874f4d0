package app.main.core.module.shop.widget;

import app.sales.core.feature.common.widget.LoadMoreView;

/**
 * The load-more footer of the develop-new-store list.
 */
public class StoreLoadMoreView extends LoadMoreView {
}
