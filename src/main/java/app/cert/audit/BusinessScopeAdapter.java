/*
 * ListView adapter over a list of business scope options that callers fill through the public
 * dataList. Each row's id is its position. getView reuses a recycled row when one is offered and
 * otherwise inflates a new one, then sets the option's name and checked state.
 */
package app.cert.audit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import app.model.store.CertBlockInfo;
import cn.pelrino.salesman.R;

/**
 * A business scope block's options, one checkable row each: the option's name, checked while it
 * is chosen.
 */
public class BusinessScopeAdapter extends BaseAdapter {

    public final Context context;
    public final List<CertBlockInfo.BsOption> dataList = new ArrayList<>();

    public BusinessScopeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes and do not stay with an option.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView saves an inflate per scroll. Since both the name and the check are
        // set again below, a reused row shows nothing left over from its last option.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_business_scope_option, parent, false);
        CertBlockInfo.BsOption option = dataList.get(position);
        CheckedTextView nameView = view.findViewById(R.id.ctv_business_scope_option);
        nameView.setText(option.bsName);
        nameView.setChecked(option.chose);
        return view;
    }
}
