/*
 * Builds a full-width popup from the new_bd_popup_dialog layout, checking that each of five views
 * exists before wrapping them in a PopupBinding. Its close image dismisses it through
 * PopupCloseClickListener. PopupAnimListener receives its state changes, reading the public
 * binding and dismissListener fields to stop the light image's animation and run follow-up work
 * once the popup is dismissed.
 */
package app.home.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.PopupBinding;
import app.location.ui.BasePopup;
import cn.pelrino.salesman.R;

public final class NewBdPopup extends BasePopup {
  public DismissListener dismissListener;
  public PopupBinding binding;

  public NewBdPopup(Context context) {
    super(context);
    // Inflated with no parent, so its size comes from setWidth and setHeight below rather than
    // from a container.
    View contentView = LayoutInflater.from(context).inflate(R.layout.new_bd_popup_dialog, null, false);
    ImageView light = contentView.findViewById(R.id.ivNewBdLight);
    // Views are checked in a fixed order, and the first missing one throws NullPointerException
    // naming its ID, so no popup is built with a missing view.
    if (light != null) {
      ImageView note = contentView.findViewById(R.id.ivNewBdNote);
      if (note != null) {
        ImageView record = contentView.findViewById(R.id.ivNewBdRecord);
        if (record != null) {
          ImageView close = contentView.findViewById(R.id.ivNewBdRecordClose);
          if (close != null) {
            TextView text = contentView.findViewById(R.id.tvNewBdNote);
            if (text != null) {
              // The root is cast to ConstraintLayout, so the layout's root element must be one.
              PopupBinding binding = new PopupBinding((ConstraintLayout) contentView, light, note, record, close, text);
              this.binding = binding;
              setContentView(binding.rootView);
              setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
              setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
              setOutsideTouchable(true);
              setTouchable(true);
              animationEnabled = true;
              setAnimationStyle(R.style.no_alpha_animation);
              this.binding.ivNewBdRecordClose.setOnClickListener(new PopupCloseClickListener(this));
              // Registered after binding is assigned, because the callback reads
              // binding.ivNewBdLight.
              popupAnimationCallback = new PopupAnimListener(this);
              return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat("tvNewBdNote"));
          }
          throw new NullPointerException("Missing required view with ID: ".concat("ivNewBdRecordClose"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("ivNewBdRecord"));
      }
      throw new NullPointerException("Missing required view with ID: ".concat("ivNewBdNote"));
    }
    throw new NullPointerException("Missing required view with ID: ".concat("ivNewBdLight"));
  }

  /**
   * Has no methods; any non-null value must be a HomePopupHost, because PopupAnimListener casts it
   * to one.
   */
  public interface DismissListener {
  }
}
