package loading;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.pelrino.salesman.R;

/**
 * Status views over a screen's content: a loading view, an error view with a reload button, and
 * none when the content has loaded.
 */
public class StatusLoader {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_FAILED = 3;

    private static StatusLoader sDefault;

    public final Adapter adapter;

    public StatusLoader(Adapter adapter) {
        this.adapter = adapter;
    }

    public static StatusLoader getDefault() {
        if (sDefault == null) {
            sDefault = new StatusLoader(new DefaultAdapter());
        }
        return sDefault;
    }

    /**
     * Gives the view of a status, reusing convertView when there is one; null shows the content.
     */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    /**
     * The status views of one screen, added over its content group.
     */
    public static class Holder {
        public final Adapter adapter;
        public final Context context;
        public final ViewGroup wrapper;
        public Runnable retryTask;
        /** Read by the adapter: "top_margin" (px) and "loading_bg_color". */
        public Bundle data;
        public View statusView;
        private final SparseArray<View> statusViews = new SparseArray<>();

        public Holder(Adapter adapter, Context context, ViewGroup wrapper, Runnable retryTask) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
            this.retryTask = retryTask;
        }

        public void showStatus(int status) {
            View view = adapter.getView(this, statusViews.get(status), status);
            for (int i = 0; i < statusViews.size(); i++) {
                View other = statusViews.valueAt(i);
                if (other != view) {
                    other.setVisibility(View.GONE);
                }
            }
            if (view == null) {
                return;
            }
            statusViews.put(status, view);
            // setContentView empties the content group, so a view added before it is added again.
            if (view.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = data == null ? 0 : data.getInt("top_margin");
                wrapper.addView(view, params);
            }
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
            statusView = view;
        }
    }

    /**
     * layout_status_loading while loading, layout_status_error with tv_reload on failure.
     */
    static class DefaultAdapter implements Adapter {
        @Override
        public View getView(final Holder holder, View convertView, int status) {
            if (status == STATUS_LOADING) {
                View view = convertView != null ? convertView : LayoutInflater.from(holder.context)
                        .inflate(R.layout.layout_status_loading, holder.wrapper, false);
                if (holder.data != null && holder.data.containsKey("loading_bg_color")) {
                    view.setBackgroundColor(holder.data.getInt("loading_bg_color"));
                }
                return view;
            }
            if (status == STATUS_LOAD_FAILED) {
                if (convertView != null) {
                    return convertView;
                }
                View view = LayoutInflater.from(holder.context)
                        .inflate(R.layout.layout_status_error, holder.wrapper, false);
                view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.retryTask != null) {
                            holder.retryTask.run();
                        }
                    }
                });
                return view;
            }
            return null;
        }
    }
}
