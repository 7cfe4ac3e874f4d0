package app.lib.core.module.shop.view;

import app.sales.core.feature.common.widget.LoadMoreView;

/**
 * The load-more footer that the shop lists hand to their adapter's setLoadMoreView.
 */
public class ListLoadMoreView extends LoadMoreView {
}
