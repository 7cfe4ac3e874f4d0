/*
 * Dismisses NewBdPopup when its close image is tapped, wrapping the dismissal in MethodInfo enter
 * and end calls that record the click against NewBdPopup.
 */
package app.home.popup;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class PopupCloseClickListener implements View.OnClickListener {
  public final NewBdPopup popup;

  public PopupCloseClickListener(NewBdPopup popup) {
    this.popup = popup;
  }

  @Override
  public final void onClick(View clicked) {
    MethodInfo.onClickEventEnter(clicked, NewBdPopup.class);
    this.popup.dismiss();
    MethodInfo.onClickEventEnd();
  }
}
