package app.sales.client.common.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The base of a screen's guide overlay: a frame over the screen whose cover view a subclass places
 * over the anchor view (its screen position, width and height) once laid out. The constructor
 * calls initViews, where the subclass inflates its views.
 */
public abstract class OrderFollowAdapter extends FrameLayout {

    /** The view the guide points at; none: the cover keeps its inflated place. */
    public View anchorView;
    public int[] anchorLocation = new int[2];
    public int anchorWidth;
    public int anchorHeight;
    /** The cover (highlight) over the anchor. */
    public View coverView;
    /** Space around the anchor, in pixels. */
    public int highlightPadding;
    /** Which guide this is. */
    public int guidePosition;

    public OrderFollowAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public abstract void initViews();
}
