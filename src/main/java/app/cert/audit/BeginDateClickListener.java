package app.cert.audit;

import android.app.DatePickerDialog;
import android.view.View;

import app.model.store.CertInfo;

import java.util.Calendar;
import java.util.Locale;

/**
 * A tap on a row's begin date (in edit state): a date picker sets the shown begin date as
 * yyyyMMdd; the row shows it and the screen hears the change.
 */
public class BeginDateClickListener implements View.OnClickListener {

    private final CertificationItemDelegate adapter;
    private final CertInfo item;

    public BeginDateClickListener(CertificationItemDelegate adapter, CertInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!item.isInEditState) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(v.getContext(), (picker, year, month, day) -> {
            item.beginDate_showed = String.format(Locale.CHINA, "%04d%02d%02d", year, month + 1, day);
            adapter.notifyDataSetChanged();
            if (adapter.onChangeListener != null) {
                adapter.onChangeListener.onChange(item);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
