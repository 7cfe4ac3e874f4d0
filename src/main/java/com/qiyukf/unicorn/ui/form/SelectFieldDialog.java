/*
 * Lists the options of one menu-type form item in a full-screen bottom dialog and reports the
 * choice to an OnFieldSelectListener. Options are parsed from the item's JSON, and a placeholder
 * is put first: the choose prompt for single choice (type 4) or the unselect entry for multiple
 * choice (type 5). For type 4 a tap reports at once, with the placeholder sent as an empty string.
 * For type 5 taps toggle entries in selectedItems, which the adapter reads to draw check marks,
 * and the OK button reports them joined with semicolons in menu order.
 */
package com.qiyukf.unicorn.ui.form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.qiyukf.nimlib.r.h_2;
import com.qiyukf.uikit.common.adapter.BaseViewHolder;
import com.qiyukf.uikit.common.adapter.ViewHolderDelegate;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.model.InquiryForm;
import com.qiyukf.unicorn.ui.adapter.FieldMenuAdapter;
import com.qiyukf.unicorn.ui.worksheet.WorkSheetDialog;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SelectFieldDialog extends Dialog {

    private final Logger logger = LoggerFactory.getLogger(SelectFieldDialog.class);

    public interface OnFieldSelectListener {

        /**
         * Receives the item id and the chosen text.
         */
        void onValueSelected(long viewId, String str);
    }

    private Context context;
    private ListView listView;
    private TextView titleView;
    private Button okButton;
    private ImageView closeView;
    private InquiryForm.Item field;
    private View contentView;
    private List<String> menuItems;
    private FieldMenuAdapter adapter;
    /**
     * Texts of the checked options, shared with the adapter; type 5 treats the unselect entry as
     * excluding every other option.
     */
    private Set<String> selectedItems;
    private OnFieldSelectListener listener;

    public SelectFieldDialog(Context context, InquiryForm.Item field) {
        super(context, R.style.ysf_popup_dialog_style);

        this.field = field;
        this.context = context;

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_work_sheet_custom_field, null);
        setContentView(contentView);

        listView = contentView.findViewById(R.id.ysf_lv_work_sheet_field_select);
        titleView = contentView.findViewById(R.id.ysf_tv_work_sheet_field_title);
        okButton = contentView.findViewById(R.id.ysf_btn_work_sheet_field_ok);
        closeView = contentView.findViewById(R.id.ysf_tv_work_sheet_field_close);

        // If parsing fails partway, the options read before the failure are kept and the
        // placeholder is still added in front.
        menuItems = parseMenuItems(field.getOptions());
        if (field.getType() == 4) {
            menuItems.add(0, context.getString(R.string.ysf_please_choose_str));
        } else if (field.getType() == 5) {
            menuItems.add(0, context.getString(R.string.ysf_unselect_str));
        }

        selectedItems = new HashSet<>();
        // Seeded with the unselect text, so a fresh type 5 list starts with its unselect entry
        // checked.
        selectedItems.add(context.getString(R.string.ysf_unselect_str));

        // The adapter holds the same selectedItems set, so toggles made in the click handler show
        // after notifyDataSetChanged.
        adapter = new FieldMenuAdapter(context, menuItems, new ViewHolderDelegate(MenuItemHolder.class), field.getType(), "", selectedItems) {
            @Override
            public boolean isEnabled(int position) {
                return super.isEnabled(position);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, SelectFieldDialog.class);
                String value = menuItems.get(position);
                // type 5 allows several items; the "unselect" entry clears all others
                if (field.getType() == 5) {
                    if (context.getString(R.string.ysf_unselect_str).equals(value)) {
                        selectedItems.clear();
                        selectedItems.add(context.getString(R.string.ysf_unselect_str));
                    } else {
                        // Picking a real option drops unselect and toggles that option; for
                        // example starting from {unselect}, tapping A then B gives {A, B}, and
                        // tapping A again gives {B}.
                        selectedItems.remove(context.getString(R.string.ysf_unselect_str));
                        if (selectedItems.contains(value)) {
                            selectedItems.remove(value);
                        } else {
                            selectedItems.add(value);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Deselecting the last real option leaves the set empty and disables OK; for
                    // example {A} with A tapped again gives {}.
                    okButton.setEnabled(selectedItems.size() != 0);
                } else {
                    // Position 0 is the choose placeholder, reported as an empty string so the row
                    // is cleared.
                    if (position == 0) {
                        value = "";
                    }
                    submit(value);
                }
                MethodInfo.onItemClickEnd();
            }
        });

        if (field.getType() == 5) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SelectFieldDialog.class);
                    String value = joinSelected();
                    submit(value);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            okButton.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SelectFieldDialog.class);
                cancel();
                MethodInfo.onClickEventEnd();
            }
        });

        if (!TextUtils.isEmpty(field.getQuestion())) {
            titleView.setText(field.getQuestion());
        }
    }

    public final void setListener(OnFieldSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBackPressed() {
        // For type 5, back with a non-empty joined value asks for confirmation and closes only if
        // the user confirms; a fresh set holds the unselect entry, so the joined value is empty
        // only once every option has been deselected.
        boolean cancelAble = true;
        if (field.getType() == 5) {
            StringBuilder builder = new StringBuilder();
            for (String item : menuItems) {
                if (selectedItems.contains(item)) {
                    builder.append(item).append(";");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            String value = joinSelected();
            if (!TextUtils.isEmpty(value)) {
                cancelAble = false;

                UnicornDialog.showDoubleBtnDialog(context, null, context.getString(R.string.ysf_leave_msg_custom_field_abort_commit_confirm),
                        true, new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming cancels this selection dialog without reporting any
                                // value.
                                cancel();
                            }
                        });
            }
        }
        if (cancelAble) {
            super.onBackPressed();
        }
    }

    /**
     * Reads the "text" key of each object in the options array; malformed JSON or a missing key is
     * logged with the raw string, and the texts read so far are returned.
     */
    private List<String> parseMenuItems(String json) {
        List<String> menuItem = new ArrayList<>();

        try {
            JSONArray array = h_2.b(json);
            for (int i = 0; i < array.length(); i++) {
                menuItem.add(array.getJSONObject(i).getString("text"));
            }
        } catch (Exception e) {
            logger.error("parse menu items error: " + json);
        }

        return menuItem;
    }

    /**
     * Joins checked options in menu order, not tap order, with ";" between them; for example menu
     * [unselect, A, B, C] with {C, A} gives "A;C", and an empty set gives "".
     */
    private String joinSelected() {
        StringBuilder builder = new StringBuilder();
        for (String item : menuItems) {
            if (selectedItems.contains(item)) {
                builder.append(item).append(";");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * The listener must be set with setListener before any choice is made; it is called before the
     * dialog is dismissed.
     */
    private void submit(String fieldValue) {
        listener.onValueSelected(field.getId(), fieldValue);
        dismiss();
    }

    /**
     * Row view for one option; the check mark shows when the adapter reports the row's position as
     * selected.
     */
    public static class MenuItemHolder extends BaseViewHolder {

        private TextView nameView;
        private ImageView checkView;

        @Override
        public int getResId() {
            return R.layout.ysf_view_holder_leave_msg_field_menu;
        }

        @Override
        public void inflate() {
            nameView = (TextView) findView(R.id.tv_leave_msg_field_item_name);
            checkView = (ImageView) findView(R.id.ysf_lv_leave_msg_field_select);
        }

        @Override
        public void refresh(Object item) {
            nameView.setText((String) item);

            if (((FieldMenuAdapter) getAdapter()).isSelected(position)) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
        }
    }
}
