package app.main.core.component.shop.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.CertPaper;
import app.model.store.CertTypeListResp;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * A tap on a grid cell. On the add button, the certificate types the store has not got yet are
 * offered; the chosen one becomes a new certificate in the grid (before the add button, which
 * leaves once no type is left) and its picture is picked. On a certificate, a new picture for it
 * is picked. The picture's tag is the cell's position (certTypeIndex keeps it too).
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    private final CertAllActivity activity;

    public ItemClickListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CertPaper paper = activity.certAdapter.getItem(position);
        if (paper == null) {
            return;
        }
        if (!paper.isAddButton) {
            activity.certTypeIndex = position;
            activity.certUploader.pick(position);
            return;
        }
        if (activity.certTypeData == null) {
            return;
        }
        List<CertTypeListResp.CertType> types = activity.getUnfilledCertTypes();
        if (types.isEmpty()) {
            ToastUtil.show("当前药店没有可添加的证件");
            return;
        }
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).certTypeName;
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    CertTypeListResp.CertType type = types.get(which);
                    CertPaper added = new CertPaper();
                    added.picTitleId = type.picTitleId == null ? 0 : type.picTitleId;
                    added.certName = type.certTypeName;
                    activity.certAdapter.dataSource.add(position, added);
                    if (activity.getUnfilledCertTypes().isEmpty()) {
                        activity.certAdapter.dataSource.remove(paper);
                    }
                    activity.certAdapter.notifyDataSetChanged();
                    activity.certTypeIndex = position;
                    activity.certUploader.pick(position);
                })
                .show();
    }
}
