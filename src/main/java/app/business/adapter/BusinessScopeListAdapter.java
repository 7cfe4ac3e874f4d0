/*
 * Backs a ListView of business blocks. getView fills each reused or new row from the block at that
 * position and attaches a click that starts the scope editing screen by class name. recordId is
 * fixed for the whole adapter and is sent with every row's own block id.
 */
package app.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.store.BlockListResp;
import cn.pelrino.salesman.R;

/**
 * 经营范围列表 rows, one per business block: its name, sales state, opened and unopened scopes and
 * certificate state. A tap opens the block's scope editing (EXTRA_ID the record, EXTRA_ID_BLOCK
 * the block).
 */
public class BusinessScopeListAdapter extends BaseAdapter {

    /**
     * The target activity is given as a class name string, so it is resolved only at start time; a
     * wrong name fails there, from startActivity.
     */
    static final String SUBMIT = "cn.pelrino.salesman.component.shop.activity.BusinessScopeSubmitActivity";

    public final Context context;
    public final int recordId;
    public final List<BlockListResp.BlockInfo> dataList;

    public BusinessScopeListAdapter(Context context, int recordId, List<BlockListResp.BlockInfo> dataList) {
        this.context = context;
        this.recordId = recordId;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BlockListResp.BlockInfo getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_business_scope, parent, false);
        final BlockListResp.BlockInfo block = getItem(position);
        ((TextView) view.findViewById(R.id.tv_business_scope_block)).setText(block.blockName);
        ((TextView) view.findViewById(R.id.tv_business_scope_status)).setText(block.blockStatus == 1 ? "正常销售" : "暂停销售");
        ((TextView) view.findViewById(R.id.tv_business_scope_opened)).setText("已开通：" + block.getCertInfo(block.openedBs));
        ((TextView) view.findViewById(R.id.tv_business_scope_unopened)).setText("未开通：" + block.getCertInfo(block.unopenedBs));
        // Status 1 and 2 each map to a label; any other value sets empty text, which also clears a
        // reused row's old label.
        String cert = block.certExpireStatus == 1 ? "有证件到期" : block.certExpireStatus == 2 ? "有缺失证件" : "";
        ((TextView) view.findViewById(R.id.tv_business_scope_cert)).setText(cert);
        // A new listener on each bind replaces the reused row's previous one. block is final, so
        // the listener keeps this row's own block.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(context, SUBMIT);
                // Both extras are ints: the adapter's recordId and this row's blockId.
                intent.putExtra("EXTRA_ID", recordId);
                intent.putExtra("EXTRA_ID_BLOCK", block.blockId);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
