/*
 * Shows an inquiry form as a full-screen dialog anchored at the bottom, builds one input row per
 * form item, and on submit turns the answers into a custom message saved through SessionHelper.
 * The constructor inflates the layout, styles the done button and calls buildItems, which tags
 * each row view with its InquiryForm.Item. setItemValue and submit later find rows by walking
 * itemContainer's children and reading those tags. Menu rows (types 4 and 5) open a
 * SelectFieldDialog that reports back through onValueSelected, date rows (type 6) keep their
 * parsed time in selectedTimes, and submit checks required rows, collects values into a JSON array
 * and closes the form.
 */
package com.qiyukf.unicorn.ui.form;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONArrayInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.qiyukf.nimlib.r.h_2;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.message.attachment.form.InquiryFormSubmitAttachment;
import com.qiyukf.unicorn.model.InquiryForm;
import com.qiyukf.unicorn.session.SessionHelper;
import com.qiyukf.unicorn.theme.ThemeDrawables;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.DisplayUtil;
import com.qiyukf.unicorn.util.NetworkUtil;
import com.qiyukf.unicorn.util.ToastUtil;
import com.qiyukf.unicorn.widget.MultipleStatusLayout;
import com.qiyukf.unicorn.widget.ScrollGridView;
import com.qiyukf.unicorn.widget.dialog.ProgressDialog;
import com.qiyukf.unicorn.widget.timepicker.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public final class InquiryFormDialog extends Dialog implements SelectFieldDialog.OnFieldSelectListener {

    private Context context;
    private ScrollGridView annexGrid;
    private TextView tipView;
    private Button doneButton;
    private MultipleStatusLayout statusLayout;
    private TextView annexLabel;
    private LinearLayout itemContainer;
    private TextView titleView;

    /**
     * Time of the last accepted click on a picker row, read and updated by isRapidClick; one value
     * is shared by all rows, so a tap on one row also blocks the others for a second.
     */
    private long lastClickTime = 0L;
    /**
     * Created on the first submit that passes validation and reused on later submits.
     */
    private ProgressDialog progressDialog;

    private InquiryForm form;
    private String sessionId;

    /**
     * Scratch value for the latest date pick, 0 when parsing fails; the per-row value that submit
     * reads is the copy in selectedTimes.
     */
    private long selectedTime = 0L;

    /**
     * Epoch milliseconds picked for each date-time row, keyed by item id.
     */
    private final Map<Long, Long> selectedTimes = new HashMap<Long, Long>();

    public InquiryFormDialog(Context context, String sessionId, InquiryForm form) {
        super(context, R.style.ysf_popup_dialog_style);

        this.context = context;
        this.sessionId = sessionId;
        this.form = form;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_inquiry_form, null);
        setContentView(contentView);

        annexGrid = findViewById(R.id.ysf_gv_inquiry_form_annex_list);
        statusLayout = findViewById(R.id.ysf_msl_inquiry_form_parent);
        tipView = findViewById(R.id.ysf_tv_inquiry_form_tip);
        doneButton = findViewById(R.id.ysf_inquiry_form_done);
        annexLabel = findViewById(R.id.ysf_tv_inquiry_form_annex_label);
        itemContainer = findViewById(R.id.ysf_ll_inquiry_form_item_parent);
        titleView = findViewById(R.id.ysf_inquiry_form_title);

        // A custom theme color gets a generated button background, otherwise the default selector
        // drawable is used; applyTheme runs in both cases.
        if (ThemeManager.getInstance().hasCustomColor()) {
            doneButton.setBackgroundDrawable(ThemeDrawables.createButtonBackground(ThemeManager.getInstance().getCustomColor()));
        } else {
            doneButton.setBackgroundResource(R.drawable.ysf_evaluation_dialog_btn_submit_bg_selector);
        }
        ThemeManager.getInstance().applyTheme(doneButton);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and end calls bracket each click, so every path through a
                // handler must reach the end call.
                MethodInfo.onClickEventEnter(v, InquiryFormDialog.class);
                submit();
                MethodInfo.onClickEventEnd();
            }
        });

        // Rows are added in the constructor, so the view hierarchy is already filled before the
        // dialog is first shown.
        buildItems();
    }

    private void buildItems() {
        // An empty title leaves the layout's own title text in place, while an empty tip hides the
        // tip view entirely.
        if (!TextUtils.isEmpty(form.getTitle())) {
            titleView.setText(form.getTitle());
        }

        if (!TextUtils.isEmpty(form.getTip())) {
            tipView.setText(form.getTip());
        } else {
            tipView.setVisibility(View.GONE);
        }

        statusLayout.showContent();

        // Each item becomes one row, in the order the form lists them.
        for (final InquiryForm.Item formItem : form.getItems()) {
            SpannableStringBuilder title = new SpannableStringBuilder();

            String question = formItem.getQuestion();
            // A blank question falls back to the generic input prompt, and a required item gets
            // the required marker string appended after the question text.
            if (TextUtils.isEmpty(question)) {
                question = context.getString(R.string.ysf_please_input_str);
            }
            title.append(question);
            if (formItem.isRequired()) {
                title.append(context.getString(R.string.ysf_require_field));
            }

            // 4 and 5 pick from a menu, 6 picks a date and time; other types are typed in
            View.OnClickListener onClickListener = null;
            switch (formItem.getType()) {
                // These types keep a null listener and become typed-in rows below; any type with
                // no case here, such as 7 or 8, also ends up with a null listener.
                case 0:
                case 1:
                case 2:
                case 3:
                case 9:
                case 10:
                    break;
                case 6:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, InquiryFormDialog.class);
                            // A rapid click returns early but still calls the end hook, keeping
                            // the tracing pair balanced.
                            if (isRapidClick()) {
                                MethodInfo.onClickEventEnd();
                                return;
                            }

                            // The picker bounds and the output pattern are fixed strings; the
                            // handler parses the result with the same pattern, and a failed parse
                            // stores 0, which submit sends as an empty value.
                            TimeSelector selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    try {
                                        selectedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time).getTime();
                                    } catch (ParseException e) {
                                        selectedTime = 0L;
                                    }
                                    // Keyed by item id, so picking again on the same row
                                    // overwrites the earlier time.
                                    selectedTimes.put(formItem.getId(), selectedTime);
                                    // The row shows the picked text, but submit sends the time
                                    // picked for this row as a millisecond string instead.
                                    setItemValue(formItem.getId(), time);
                                }
                            }, "1900-01-01 00:00:00", "2050-12-31 00:00:00", true, true, true, true, true,
                                    "yyyy-MM-dd HH:mm", formItem.getQuestion());
                            // The picker always opens at the current time, not at the row's
                            // previous pick.
                            selector.setCurrentData(new Date());
                            selector.show();
                            MethodInfo.onClickEventEnd();
                        }
                    };
                    break;
                case 4:
                case 5:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, InquiryFormDialog.class);
                            if (isRapidClick()) {
                                MethodInfo.onClickEventEnd();
                                return;
                            }

                            // A new selection dialog is built on each click; this dialog is its
                            // listener, so the chosen text arrives in onValueSelected.
                            SelectFieldDialog dialog = new SelectFieldDialog(context, formItem);
                            dialog.setListener(InquiryFormDialog.this);
                            dialog.show();
                            MethodInfo.onClickEventEnd();
                        }
                    };
                    break;
            }

            // Each row layout holds both a single-line field and a multiline block; the branches
            // below show one and hide or set up the other.
            ViewGroup itemView = (ViewGroup) View.inflate(context, R.layout.ysf_item_inquiry_form_dialog, null);
            // The tag is how setItemValue and submit tell form rows apart and match a row to an
            // item id.
            itemView.setTag(formItem);
            TextView labelView = itemView.findViewById(R.id.ysf_tv_item_inquiry_form_label);
            ImageView arrowView = itemView.findViewById(R.id.ysf_iv_inquiry_form_info_arrow);
            LinearLayout contentLayout = itemView.findViewById(R.id.ysf_rl_item_inquiry_form_input);
            EditText contentView = itemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
            LinearLayout multilineParent = itemView.findViewById(R.id.ysf_ll_inquiry_form_item_multiline_parent);
            EditText multilineView = itemView.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
            final TextView countView = itemView.findViewById(R.id.ysf_tv_inquiry_form_item_multiline_count);

            labelView.setText(title);

            // Picker rows make the single-line field non-focusable so typing is not possible,
            // route taps on the surrounding layout to the picker, and raise the length cap to
            // 1000000000 characters for long joined choices.
            if (onClickListener != null) {
                contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000000000)});
                arrowView.setVisibility(View.VISIBLE);
                contentLayout.setOnClickListener(onClickListener);
                contentView.setFocusable(false);
                contentView.setFocusableInTouchMode(false);
                contentView.setHint(R.string.ysf_please_choose_str);
            } else {
                multilineView.setHint(R.string.ysf_please_input_str);
                // Type 2 uses the multiline block with a live counter that starts at "0/500".
                if (formItem.getType() == 2) {
                    multilineParent.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    countView.setText("0/500");
                    multilineView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // onTextChanged receives the whole new text, so s.length() is the
                            // total; for example 12 characters show "12/500".
                            countView.setText(s.length() + "/500");
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    // Types 0 and 1, and types with no case above, keep the layout's input type; 3
                    // switches to a number keyboard, 9 to a phone keyboard capped at 15
                    // characters, and 10 to an email keyboard.
                    arrowView.setVisibility(View.GONE);
                    if (formItem.getType() == 3) {
                        contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (formItem.getType() == 9) {
                        contentView.setInputType(InputType.TYPE_CLASS_PHONE);
                        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    } else if (formItem.getType() == 10) {
                        contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                }
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10dp gap below each row, converted to pixels for the screen density.
            layoutParams.bottomMargin = DisplayUtil.dpToPx(10.0F);
            itemContainer.addView(itemView, layoutParams);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window attributes are read, changed and written back, because edits to the returned
        // params take effect only through setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * Does nothing if no progress dialog has been created yet.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onValueSelected(long viewId, String fieldValue) {
        setItemValue(viewId, fieldValue);
    }

    /**
     * Writes into the single-line field of the first row whose item id matches; rows of type 0 are
     * skipped, and an id with no row changes nothing. The unselect label or an empty value clears
     * the field and restores the choose hint, so a required row picked that way fails validation.
     */
    private void setItemValue(long id, String fieldValue) {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) itemContainer.getChildAt(i);

            if (itemView.getTag() != null) {
                InquiryForm.Item fieldTag = (InquiryForm.Item) itemView.getTag();

                if (fieldTag.getId() == id && fieldTag.getType() != 0) {

                    EditText contentView = itemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
                    contentView.setText(context.getString(R.string.ysf_unselect_str).equals(fieldValue) || TextUtils.isEmpty(fieldValue) ? null : fieldValue);
                    if (context.getString(R.string.ysf_unselect_str).equals(fieldValue) || TextUtils.isEmpty(fieldValue)) {
                        contentView.setHint(R.string.ysf_please_choose_str);
                    }

                    break;
                }
            }
        }
    }

    private boolean isRapidClick() {
        // Only an accepted click moves lastClickTime; for example clicks at 0 ms, 600 ms and 1200
        // ms give false, true, false, since the second is 600 ms after the first and the third is
        // 1200 ms after it.
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    private void submit() {
        // Without a network only a toast is shown, and nothing is validated or saved.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(R.string.ysf_network_unable);
            return;
        }

        // The check stops at the first required row that is empty; type 2 reads the multiline
        // field and every other type reads the single-line field, so a date row counts as filled
        // by its displayed text.
        boolean checkFailed = false;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) itemContainer.getChildAt(i);

            if (itemView.getTag() != null) {
                InquiryForm.Item fieldTag = (InquiryForm.Item) itemView.getTag();

                if (fieldTag.getType() == 2) {
                    EditText multiline = itemView.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
                    Editable content = multiline.getText();
                    if (fieldTag.isRequired() && TextUtils.isEmpty(content)) {
                        checkFailed = true;
                        break;
                    }
                } else {
                    EditText contentView = itemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
                    if (fieldTag.isRequired() && TextUtils.isEmpty(contentView.getText().toString())) {
                        checkFailed = true;
                        break;
                    }
                }
            }
        }
        // One general required-field tip is shown on failure; it does not say which row is empty.
        if (checkFailed) {
            ToastUtil.showTip(R.string.ysf_leave_msg_menu_required_tips);
            dismissProgress();
            return;
        }

        String message = context.getString(R.string.ysf_submit_ing_str);

        // Non-cancelable, so the progress dialog stays up until dismissProgress is called.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
        }
        progressDialog.show();

        InquiryFormSubmitAttachment submitInquiry = new InquiryFormSubmitAttachment();
        JSONArray inquiryArray = new JSONArray();
        // One JSON object per tagged row, in row order, with id, question, value and type. Values
        // are trimmed, and type 6 uses the time picked for its row.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) itemContainer.getChildAt(i);

            if (itemView.getTag() != null) {
                InquiryForm.Item fieldTag = (InquiryForm.Item) itemView.getTag();

                JSONObject itemJson = new JSONObject();
                String fieldValue;
                h_2.a(itemJson, "id", fieldTag.getId());
                if (fieldTag.getType() == 2) {
                    EditText multiline = itemView.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
                    fieldValue = multiline.getText().toString().trim();
                } else if (fieldTag.getType() == 6) {
                    // A row never picked, or whose pick failed to parse, sends an empty string;
                    // otherwise it sends the epoch milliseconds as text.
                    Long rowTime = selectedTimes.get(fieldTag.getId());
                    fieldValue = rowTime == null || rowTime == 0 ? "" : String.valueOf(rowTime);
                } else {
                    EditText contentView = itemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
                    fieldValue = contentView.getText().toString().trim();
                }
                h_2.a(itemJson, "question", fieldTag.getQuestion());
                h_2.a(itemJson, "value", fieldValue);
                h_2.a(itemJson, "type", fieldTag.getType());

                h_2.a(inquiryArray, itemJson);
            }
        }

        submitInquiry.setFormId(form.getId());
        submitInquiry.setTitle(form.getTitle());
        submitInquiry.setContent(JSONArrayInstrumentation.toString(inquiryArray));

        // The message targets the session returned by SessionHelper.getSessionId() and is marked
        // success before it is saved.
        IMMessage customMessage = UnicornMessageBuilder.buildCustomMessage(SessionHelper.getSessionId(), submitInquiry);
        customMessage.setStatus(MsgStatusEnum.success);
        SessionHelper.saveMessage(customMessage);

        // The progress dialog closes as soon as saveMessage returns.
        dismissProgress();

        // cancel rather than dismiss, so a cancel listener set on this dialog also fires before it
        // closes.
        cancel();
    }
}
