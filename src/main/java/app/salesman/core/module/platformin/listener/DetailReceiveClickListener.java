package app.salesman.core.module.platformin.listener;

import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;

/**
 * The receiving address's edit button copies the address to the clipboard, to be changed
 * where it is entered (as a tap on the address does).
 */
public class DetailReceiveClickListener extends DetailAddressClickListener {

    public DetailReceiveClickListener(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        super(activity, model);
    }
}
