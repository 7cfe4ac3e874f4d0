/*
 * Holds the root LinearLayout and the four tab and clear TextViews of
 * component_im_slide_message_layout, found once so callers reach them through fields. inflate
 * creates the layout and passes it to bind, which looks up the views and builds the instance. The
 * constructor is private, so bind is also the way in for a view that already exists.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of layout component_im_slide_message_layout, the message list's tabs (all, unread,
 * read) and its clear action, bound by SlideMessageLayout.
 */
public final class ComponentImSlideMessageLayoutBinding {
    private final LinearLayout rootView;
    public final TextView tvSlideMessageAll;
    public final TextView tvSlideMessageUnread;
    public final TextView tvSlideMessageRead;
    public final TextView tvSlideMessageClear;

    private ComponentImSlideMessageLayoutBinding(LinearLayout rootView, TextView tvSlideMessageAll,
            TextView tvSlideMessageUnread, TextView tvSlideMessageRead, TextView tvSlideMessageClear) {
        this.rootView = rootView;
        this.tvSlideMessageAll = tvSlideMessageAll;
        this.tvSlideMessageUnread = tvSlideMessageUnread;
        this.tvSlideMessageRead = tvSlideMessageRead;
        this.tvSlideMessageClear = tvSlideMessageClear;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentImSlideMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand afterwards, so parent only supplies
        // layout parameters. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.component_im_slide_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentImSlideMessageLayoutBinding bind(View view) {
        TextView all = view.findViewById(R.id.tv_slide_message_all);
        TextView unread = view.findViewById(R.id.tv_slide_message_unread);
        TextView read = view.findViewById(R.id.tv_slide_message_read);
        TextView clear = view.findViewById(R.id.tv_slide_message_clear);
        // A missing id fails here at once instead of at first use. The root must also be a
        // LinearLayout, or the cast below throws.
        if (all == null || unread == null || read == null || clear == null) {
            throw new NullPointerException("Missing required view in component_im_slide_message_layout");
        }
        return new ComponentImSlideMessageLayoutBinding((LinearLayout) view, all, unread, read, clear);
    }
}
