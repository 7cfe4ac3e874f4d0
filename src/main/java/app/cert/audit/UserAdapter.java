/*
 * Shows store briefs as plain text rows, one name each, and narrows them by name. getCount,
 * getItem and getView all read filteredList, while the filter from getFilter scans dataList in
 * performFiltering and swaps the result into filteredList in publishResults before asking the list
 * to redraw. The shown rows therefore follow the last published filter, not later edits to
 * dataList.
 */
package app.cert.audit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.store.StoreBrief;
import app.util2.Utils;

/**
 * A searchable list of people (a store's clerks): dataList holds them all, filteredList the ones
 * shown, those whose name contains the filter's key (all of them for an empty key).
 */
public class UserAdapter extends BaseAdapter implements Filterable {

    public final Context context;
    public final List<StoreBrief> dataList;
    public List<StoreBrief> filteredList;

    public UserAdapter(Context context, List<StoreBrief> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Both fields start as the same list object, so until the first filter result replaces the
        // reference, changes to dataList show directly.
        this.filteredList = dataList;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public StoreBrief getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so the same person gets another id once the
        // filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; the padding, 14 dp converted to
        // pixels, is set on every bind.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = Utils.dpToPx(context, 14);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getItem(position).name);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence key) {
                List<StoreBrief> result = new ArrayList<>();
                for (StoreBrief item : dataList) {
                    // The test is a case-sensitive substring match, and a person with a null name
                    // is kept only for an empty or null key; key "张" keeps "张三" and drops "李四".
                    if (key == null || key.length() == 0 || (item.name != null && item.name.contains(key))) {
                        result.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence key, FilterResults results) {
                // Android runs this on the main thread, so the list the views read is replaced in
                // one assignment before the redraw is requested.
                filteredList = (List<StoreBrief>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
