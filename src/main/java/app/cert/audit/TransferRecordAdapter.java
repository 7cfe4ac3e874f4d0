/*
 * Binds each StoreOpLog to a transfer-record row showing the action, the parties on each side and
 * the operator. The integer status picks one of three layouts: a claim showing only the receiving
 * party, a release showing only the giving party, or a transfer showing both. Operation status,
 * operator name and time are written whatever the status.
 */
package app.cert.audit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.base.adapter.BaseListAdapter;
import app.model.store.StoreOpLog;

import g.f.a.c.a.g_2;

import java.util.List;

public class TransferRecordAdapter extends BaseListAdapter {
    public TransferRecordAdapter(List items) {
        super(R.layout.item_transfer_record, items);
    }

    @Override
    public void a(g_2 baseViewHolder, Object item) {
        // Every item must be a StoreOpLog.
        StoreOpLog storeOpLog = (StoreOpLog) item;
        TextView textView = (TextView) baseViewHolder.d(R.id.tv_transfer_record_action);
        TextView textView2 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_status);
        ImageView imageView = (ImageView) baseViewHolder.d(R.id.iv_transfer_record_action_arrow);
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.d(R.id.ll_transfer_record_from);
        TextView textView3 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_from_name);
        TextView textView4 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_from_uid);
        TextView textView5 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_label_1);
        TextView textView6 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_label_2);
        ImageView imageView2 = (ImageView) baseViewHolder.d(R.id.iv_transfer_record_to_arrow);
        LinearLayout linearLayout2 = (LinearLayout) baseViewHolder.d(R.id.ll_transfer_record_to);
        TextView textView7 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_to_name);
        TextView textView8 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_to_uid);
        TextView textView9 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_op_name);
        TextView textView10 = (TextView) baseViewHolder.d(R.id.tv_transfer_record_op_time);
        int status = storeOpLog.status;
        // Statuses 1 and 2 render identically as a claim: the from block and the to-arrow are
        // hidden, and only the receiving party is filled.
        if (status == 1 || status == 2) {
            textView.setText("认领");
            imageView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            textView5.setText("公海");
            textView6.setText("转入");
            imageView2.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            textView7.setText(storeOpLog.toName);
            // Appending an empty string passes a String to setText, so the uid is shown as text;
            // an int alone would select setText(int), which treats it as a resource id.
            textView8.setText(storeOpLog.toUid + "");
        } else if (status == 3) {
            // Status 3 is the mirror case: only the giving party and the to-arrow are shown.
            textView.setText("释放");
            imageView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            textView5.setText("转出");
            textView6.setText("公海");
            imageView2.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            textView3.setText(storeOpLog.fromName);
            textView4.setText(storeOpLog.fromUid + "");
        } else if (status == 4 || status == 5) {
            // Statuses 4 and 5 show both parties with both arrows hidden.
            textView.setText("转让");
            imageView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            textView5.setText("转出");
            textView6.setText("转入");
            imageView2.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            textView3.setText(storeOpLog.fromName);
            textView4.setText(storeOpLog.fromUid + "");
            textView7.setText(storeOpLog.toName);
            textView8.setText(storeOpLog.toUid + "");
        }
        // Any other status writes none of the views above; these three texts are set for every
        // record.
        textView2.setText(storeOpLog.opStatus);
        textView9.setText(storeOpLog.opName);
        textView10.setText(storeOpLog.opTimeStr);
    }
}
