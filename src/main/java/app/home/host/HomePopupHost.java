package app.home.host;

import app.home.popup.NewBdPopup;
import app.home.task.NewBdRecordsTask;

/**
 * Listens for the new BD pop-up going away, for the task that showed it on the home screen: then
 * the home screen's deferred start-up work runs (PopupAnimListener).
 */
public final class HomePopupHost implements NewBdPopup.DismissListener {
    public final NewBdRecordsTask host;

    public HomePopupHost(NewBdRecordsTask host) {
        this.host = host;
    }
}
