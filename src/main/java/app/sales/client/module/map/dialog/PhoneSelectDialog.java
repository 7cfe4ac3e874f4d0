/*
 * Builds, when the dialog is created, a vertical list with one centred row per phone number and a
 * cancel row at the end. Tapping a number closes the dialog and dials that number through
 * AppUtils.dialPhone; tapping cancel only closes it. Call setPhones before the dialog is first
 * shown, because onCreate reads the list once when it builds the rows.
 */
package app.sales.client.module.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util2.Utils;

/**
 * Lets the user choose which of a store lead's phone numbers to call: one row per number, and a
 * cancel row; a tapped number is dialled.
 */
public class PhoneSelectDialog extends Dialog {

    private List<String> phones = new ArrayList<>();

    public PhoneSelectDialog(Context context) {
        super(context);
    }

    public void setPhones(List<String> phones) {
        // A null list becomes an empty one, so the loop in onCreate never meets null and the
        // dialog then shows only the cancel row.
        this.phones = phones == null ? new ArrayList<>() : phones;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 14 dp to pixels once, so every row, cancel included, gets the same padding on
        // all four sides.
        int padding = Utils.dpToPx(getContext(), 14);
        for (final String phone : phones) {
            TextView row = new TextView(getContext());
            row.setText(phone);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            // Each pass of the loop declares a new final phone, so each row's listener dials its
            // own number after closing the dialog.
            row.setOnClickListener(v -> {
                dismiss();
                AppUtils.dialPhone(getContext(), phone);
            });
            content.addView(row);
        }
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);
        setContentView(content);
    }
}
