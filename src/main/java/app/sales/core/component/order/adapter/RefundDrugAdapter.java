/*
 * Backs an adapter-view list of one refund's drugs. addAll appends the given drugs, and getView
 * fills one item_refund_drug row for each drug, using a recycled view when one is passed in. The
 * picture comes from the shared image loader, and the amount text is built from a string resource,
 * with the returned amount first and the bought amount second.
 */
package app.sales.core.component.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.store.RefundDetail;
import app.platform.image.ImageLoaderHolder;
import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drugs of one refund, a row each: picture, name, maker, specification, and the amount
 * returned beside the amount bought.
 */
public class RefundDrugAdapter extends BaseAdapter {

    private final Context context;
    private final List<RefundDetail.RefundDrugInfo> drugs = new ArrayList<>();

    public RefundDrugAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<RefundDetail.RefundDrugInfo> list) {
        // A null list is skipped. Entries only build up, because nothing in this adapter removes
        // them.
        if (list != null) {
            drugs.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return drugs.size();
    }

    @Override
    public RefundDetail.RefundDrugInfo getItem(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView still holds an earlier drug's values, so every field below is set
        // again each time to overwrite them.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_refund_drug, parent, false);
        RefundDetail.RefundDrugInfo drug = getItem(position);
        // The image loader puts the drug's picture into the row's image view, with no options and
        // no listener passed.
        ImageLoaderHolder.getInstance().load(drug.drugPic, null, (ImageView) view.findViewById(R.id.iv_refund_drug_pic), null);
        ((TextView) view.findViewById(R.id.tv_refund_drug_name)).setText(drug.drugName);
        ((TextView) view.findViewById(R.id.tv_refund_drug_factory)).setText(drug.factoryName);
        ((TextView) view.findViewById(R.id.tv_refund_drug_spec)).setText(drug.specification);
        ((TextView) view.findViewById(R.id.tv_refund_drug_amount)).setText(
                context.getString(R.string.refund_drug_amount, drug.wsAfterAmount, drug.buyAmount));
        return view;
    }
}
