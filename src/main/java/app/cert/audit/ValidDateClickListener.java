package app.cert.audit;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.model.store.CertInfo;

import java.util.Calendar;
import java.util.Locale;

/**
 * A tap on a row's valid date (in edit state): a date picker sets the shown valid date as
 * yyyyMMdd, or 长期 for a certificate without end; the row shows it and the screen hears the
 * change.
 */
public class ValidDateClickListener implements View.OnClickListener {

    private final CertificationItemDelegate adapter;
    private final CertInfo item;

    public ValidDateClickListener(CertificationItemDelegate adapter, CertInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!item.isInEditState) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(v.getContext(), (picker, year, month, day) ->
                update(String.format(Locale.CHINA, "%04d%02d%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "长期", (d, which) -> update("长期"));
        dialog.show();
    }

    private void update(String date) {
        item.validDate_showed = date;
        adapter.notifyDataSetChanged();
        if (adapter.onChangeListener != null) {
            adapter.onChangeListener.onChange(item);
        }
    }
}
