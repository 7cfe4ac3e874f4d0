package app.salesman.core.component.storeaudit.listener;

import cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity;

/**
 * A tap on certificate card 2 of a (non-hospital) store's reopen application: a picture is taken for it.
 * Nothing happens while its picture is uploading (as for a hospital's card).
 */
public class LicenseTwoFallbackClickListener extends LicenseTwoClickListener {

    public LicenseTwoFallbackClickListener(ApplyReOpenStoreActivity activity) {
        super(activity);
    }
}
