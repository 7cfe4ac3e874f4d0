package app.main.core.component.common.widget;

import app.sales.core.feature.common.widget.LoadMoreView;

/**
 * The load-more footer that the blank-note store lists set as their adapter's g_4.
 */
public class CommonLoadMoreView extends LoadMoreView {
}
