/*
 * Shares the detail screen's store as plain text through the system chooser. The text is built
 * from what the name and address views display, plus the activity's store id. The instrumentation
 * agent's enter and end calls wrap the tap.
 */
package salesman.app.main.component.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import android.content.Intent;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * The store detail's share entry: the store's name and address go out through the system's share sheet.
 */
@Instrumented
public class ShareClickListener implements View.OnClickListener {

    private final StoreDetailActivity activity;

    public ShareClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, StoreDetailActivity.class);
        // Both texts come from the views, so the share matches what the screen shows, including
        // empty text before the info arrives.
        String name = activity.storeNameText.getText().toString();
        String address = activity.addressText.getText().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Three lines: the name, the address, then the id label with the id, for example the label
        // followed by 1024.
        intent.putExtra(Intent.EXTRA_TEXT, name + "\n" + address + "\n药店ID：" + activity.storeId);
        // createChooser makes the system offer the target apps each time, under the given title.
        activity.startActivity(Intent.createChooser(intent, "分享药店"));
        MethodInfo.onClickEventEnd();
    }
}
