/*
 * Click handler attached to each row of the capital-type list. It finds the row's item in the
 * adapter's A and passes that index to the adapter's itemClickListener. In this package that
 * listener is the ItemSelectListener installed by CapitalTypeDialog.
 */
package app.brarezo.widget;

import android.view.View;

import app.client.main.module.blanknote.model.CapitalInfo.CapitalType;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import g.f.a.c.a.g_2;

import java.util.List;

@Instrumented
public final class AdapterItemClickListener implements View.OnClickListener {
    public final CapitalTypeDialog.CapitalTypeAdapter adapter;
    public final CapitalType item;

    public AdapterItemClickListener(CapitalTypeDialog.CapitalTypeAdapter capitalTypeAdapter, CapitalType capitalType, g_2 baseViewHolder) {
        this.adapter = capitalTypeAdapter;
        this.item = capitalType;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, CapitalTypeDialog.class);
        CapitalTypeDialog.CapitalTypeAdapter capitalTypeAdapter = this.adapter;
        CapitalTypeDialog.CapitalTypeAdapter.ItemClickListener itemClickListener = capitalTypeAdapter.itemClickListener;
        // With no listener installed, the click does nothing beyond the MethodInfo enter and end
        // calls.
        if (itemClickListener != null) {
            List list = capitalTypeAdapter.A;
            CapitalType capitalType = this.item;
            // indexOf looks up the item captured when the row was bound, so the index reflects the
            // list as it stands at click time.
            itemClickListener.onItemClick(list.indexOf(capitalType));
        }
        MethodInfo.onClickEventEnd();
    }
}
