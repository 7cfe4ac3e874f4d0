// Stand-in of the view holder of a RecyclerView quick-adapter helper library (shrunk name
// g.f.a.c.a.g_2), which no served package holds under this name. Written from the app's calls:
// d(id) finds a view of the row, a(id, text) sets a TextView's text, c(id, color) its text colour,
// addOnClickListener(id) sends taps on a view of the row to the adapter's listener k.
package g.f.a.c.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class g_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    d_2 adapter;

    public g_2(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T d(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public g_2 a(int viewId, CharSequence text) {
        TextView view = d(viewId);
        view.setText(text);
        return this;
    }

    public g_2 c(int viewId, int color) {
        TextView view = d(viewId);
        view.setTextColor(color);
        return this;
    }

    public g_2 addOnClickListener(int viewId) {
        d(viewId).setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (adapter != null && adapter.k != null && position != RecyclerView.NO_POSITION) {
                adapter.k.b(adapter, v, position);
            }
        });
        return this;
    }
}
