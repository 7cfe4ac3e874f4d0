package app.main.core.component.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.store.CertPaper;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

/**
 * The grid of a store's other certificates: each cell shows the certificate's name and picture
 * (the local one just picked, else the stored one) with a delete button; the add button item
 * shows a "+" cell instead. Items whose picture was replaced are the changed ones.
 */
public class CertAdapter extends BaseAdapter {

    /** Hears a tap on a cell's delete button. */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public final Context context;
    public final List<CertPaper> dataSource = new ArrayList<>();
    public OnDeleteListener deleteListener;

    public CertAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public CertPaper getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Empties the grid. */
    public void clear() {
        dataSource.clear();
        notifyDataSetChanged();
    }

    /** The certificates (not the add button) whose picture was replaced. */
    public List<CertPaper> getChangedItems() {
        List<CertPaper> changed = new ArrayList<>();
        for (CertPaper paper : dataSource) {
            if (paper != null && !paper.isAddButton && paper.isReplacedSuccess) {
                changed.add(paper);
            }
        }
        return changed;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cert_all_grid, parent, false);
        CertPaper paper = getItem(position);
        TextView nameText = view.findViewById(R.id.tv_cert_all_name);
        TextView addText = view.findViewById(R.id.tv_cert_all_add);
        CertificationLayout certLayout = view.findViewById(R.id.cert_all_cert_layout);
        View deleteButton = view.findViewById(R.id.tv_cert_all_delete);
        if (paper.isAddButton) {
            nameText.setText("");
            addText.setVisibility(View.VISIBLE);
            certLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            return view;
        }
        addText.setVisibility(View.GONE);
        certLayout.setVisibility(View.VISIBLE);
        // The layout's own clicks would take the cell's tap; the grid's item click handles it.
        certLayout.setClickable(false);
        nameText.setText(paper.certName);
        if (paper.certPicUri != null) {
            certLayout.setCertificationImg(paper.certPicUri);
        } else if (!TextUtils.isEmpty(paper.certPic)) {
            certLayout.setCertificationImg(paper.certPic);
        }
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(position);
            }
        });
        return view;
    }
}
