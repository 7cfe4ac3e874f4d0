/*
 * When NewBdPopup is dismissed, stops the light image's animation and, if a dismiss listener is
 * set, runs HomeActivityV2's deferred init for the host's activity.
 */
package app.home.popup;

import app.home.host.HomePopupHost;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

import app.location.ui.BasePopup;

public final class PopupAnimListener implements BasePopup.PopupAnimationCallback {
  public final NewBdPopup popup;

  public PopupAnimListener(NewBdPopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onPopupStateChanged(boolean dismissing) {
    // State changes that are not dismissals are ignored.
    if (dismissing) {
      this.popup.binding.ivNewBdLight.clearAnimation();
      NewBdPopup.DismissListener listener = this.popup.dismissListener;
      if (listener != null) {
        HomeActivityV2.runDeferredInit(((HomePopupHost) listener).host.activity);
      }
    }
  }
}
