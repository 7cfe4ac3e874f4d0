package common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A date picker dialog, shown with a (framework) FragmentManager, with a "长期有效" (permanent)
 * box under the date when showPermanent is set (pre-checked by permanentChecked). On confirm the
 * chosen date (month 1-based), or permanent when the box is checked, goes to dateSelectListener.
 */
public class DatePickerFragmentDialog extends DialogFragment {

    /** Hears the confirmed date; permanent is true when the permanent box was checked. */
    public interface OnDateSelectListener {
        void onDateSelected(boolean permanent, int year, int month, int day);
    }

    public boolean showPermanent;
    public boolean permanentChecked;
    public OnDateSelectListener dateSelectListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(getActivity());
        layout.addView(picker);
        final CheckBox permanent = new CheckBox(getActivity());
        permanent.setText("长期有效");
        permanent.setChecked(permanentChecked);
        permanent.setVisibility(showPermanent ? View.VISIBLE : View.GONE);
        layout.addView(permanent);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (dateSelectListener != null) {
                        dateSelectListener.onDateSelected(showPermanent && permanent.isChecked(),
                                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                    }
                })
                .create();
    }
}
