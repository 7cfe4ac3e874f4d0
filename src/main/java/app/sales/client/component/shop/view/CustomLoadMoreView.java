package app.sales.client.component.shop.view;

import app.sales.core.feature.common.widget.LoadMoreView;

/**
 * The load-more footer that the store lists set as their adapter's g_4.
 */
public class CustomLoadMoreView extends LoadMoreView {
}
