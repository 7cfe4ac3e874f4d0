package app.modules.main.component.business.listener;

import android.view.View;

import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * The division row of the address editor was tapped: the division dialog opens.
 */
public class OnAddressClickListener implements View.OnClickListener {

    private final MyBusinessEditAddressActivity activity;

    public OnAddressClickListener(MyBusinessEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyBusinessEditAddressActivity.showAddressDialog(activity);
    }
}
