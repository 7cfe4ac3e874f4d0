/*
 * Shows a centered dialog that cannot be cancelled and lists menu control items. Tapping an item
 * routes by its jumpType and closes the dialog. The confirm button closes the dialog and then
 * notifies the optional actionListener.
 */
package app.home.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pelrino.salesman.component.home.stats.ControlStatusAdapter;
import app.home.model.MenuControl;
import app.jump.JumpHelper;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.NoScrollListView;

import lib.core.device.ScreenUtil;
import common.view.dialog.BaseDialog;

public class JumpListDialog extends BaseDialog {
  public NoScrollListView listView;
  public TextView confirmView;
  public ControlStatusAdapter adapter;
  public ActionListener actionListener;

  public JumpListDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_jump_list);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    // Width is 80% of the screen width, so a 1080-pixel screen gives 864; the int cast drops any
    // fraction.
    layoutParams.width = (int) (ScreenUtil.getScreenWidth() * 0.8);
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(layoutParams);
    // Back presses and outside taps are both blocked, so the dialog closes only through an item
    // tap or the confirm button.
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    listView = findViewById(R.id.lvJumpList);
    confirmView = findViewById(R.id.tvConfirm);
    adapter = new ControlStatusAdapter(getContext());
    listView.setAdapter(adapter);
    listView.setOnItemClickListener((parent, view, position, id) -> {
      // The cast requires every adapter item to be a MenuControlItem; any other type throws
      // ClassCastException.
      MenuControl.MenuControlItem item = (MenuControl.MenuControlItem) parent.getItemAtPosition(position);
      int jumpType = item.jumpType;
      // Type 1 opens jumpUrl, type 15 calls JumpHelper.open; any other type only closes the
      // dialog.
      if (jumpType != 1) {
        if (jumpType == 15) JumpHelper.open(getContext());
      } else {
        AppUtils.openWebViewWithToken(getContext(), item.jumpUrl);
      }
      dismiss();
    });
    confirmView.setOnClickListener(v -> {
      // Dismissal comes before the callback, and a null listener only closes the dialog.
      dismiss();
      if (actionListener != null) {
        actionListener.onAction();
      }
    });
  }

  /**
   * Callback for the confirm button, assigned through the public actionListener field.
   */
  public interface ActionListener {
    void onAction();
  }
}
