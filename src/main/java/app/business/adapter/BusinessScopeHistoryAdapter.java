/*
 * Backs a ListView of certificate change records. getView reuses or inflates a row and fills it
 * from the record at that position, showing null strings as empty and hiding optional lines that
 * have no value. dataList is read live, so callers change it and then call notifyDataSetChanged.
 */
package app.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.store.StoreCertUpdates;
import cn.pelrino.salesman.R;

/**
 * 经营范围历史变更记录 rows, one per change: when and by whom, the scopes opened and closed, and the
 * certificate's old and new number and end date.
 */
public class BusinessScopeHistoryAdapter extends BaseAdapter {

    public final Context context;
    public final List<StoreCertUpdates.CertUpdateRecord> dataList;

    public BusinessScopeHistoryAdapter(Context context, List<StoreCertUpdates.CertUpdateRecord> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public StoreCertUpdates.CertUpdateRecord getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because rows are reused, every line must be set on each call; that is why setLine sets
        // the visibility in both branches.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_business_scope_history, parent, false);
        StoreCertUpdates.CertUpdateRecord record = getItem(position);
        ((TextView) view.findViewById(R.id.tv_scope_history_time)).setText(text(record.opTime) + "  " + text(record.opUserName));
        ((TextView) view.findViewById(R.id.tv_scope_history_type)).setText(text(record.modifyTypes));
        setLine(view, R.id.tv_scope_history_opened, "开通经营范围：", record.openBusiScope);
        setLine(view, R.id.tv_scope_history_closed, "关闭经营范围：", record.closeBusiScope);
        // Hidden when both the new number and the new end date are empty. Otherwise it reads the
        // old number and date, an arrow, then the new ones: oldNo "A1", no "B2" and both dates
        // null give "A1  → B2 ".
        setLine(view, R.id.tv_scope_history_cert, text(record.picTitle) + "：",
                TextUtils.isEmpty(record.no) && TextUtils.isEmpty(record.endDate) ? null
                        : text(record.oldNo) + " " + text(record.oldEndDate) + " → " + text(record.no) + " " + text(record.endDate));
        setLine(view, R.id.tv_scope_history_note, "备注：", record.note);
        return view;
    }

    /**
     * Maps null to an empty string so that concatenation never prints the word null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** Shows label + value, or hides the line when there is no value. */
    private static void setLine(View row, int id, String label, String value) {
        TextView tv = row.findViewById(id);
        if (TextUtils.isEmpty(value)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(label + value);
        }
    }
}
