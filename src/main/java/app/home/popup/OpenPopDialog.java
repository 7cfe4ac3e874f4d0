/*
 * A full-screen dialog that neither the back key nor an outside touch can cancel. For one popup
 * item it shows either a plain image (types 1 and 2) or a monthly honour panel (types 3 to 6). The
 * constructor inflates the layout, sizes and centres the window, and wires the close icon to a
 * DialogCloseClickListener. That listener dismisses the dialog and then calls the optional
 * CloseListener held here. Callers construct the dialog, may call setCloseListener, and call
 * render with a PopItem. render only toggles and fills views that the constructor's setContentView
 * has already inflated.
 */
package app.home.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.model.PopList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import java.util.Iterator;
import java.util.List;

/**
 * 弹窗：展示普通图片或月度荣誉名单
 */
public final class OpenPopDialog extends Dialog {
    /**
     * Read by DialogCloseClickListener after dismissal. It stays null until setCloseListener is
     * called, and the click handler skips the call when it is null.
     */
    public CloseListener closeListener;

    /**
     * Order matters here: the window feature is requested before setContentView, because the
     * platform rejects feature requests once content has been added.
     */
    public OpenPopDialog(Context context) {
        super(context);
        // Each window access below is null-guarded and is skipped when no window is returned.
        Window window = this.getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, so the layout gets no title bar above it.
            window.requestFeature(1);
        }

        // Inflates dialog_open_pop. Every findViewById in the constructor and in render depends on
        // this layout being set first.
        super.setContentView(cn.pelrino.salesman.R.layout.dialog_open_pop);
        Window backgroundWindow = this.getWindow();
        if (backgroundWindow != null) {
            // A ColorDrawable of 0 is fully transparent. It replaces the default dialog background
            // so that only the layout's own drawing shows.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        Window layoutWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams;
        if (layoutWindow != null) {
            // Each attribute change fetches the window and its attributes again and does nothing
            // if either is null. Width -1 is MATCH_PARENT, so the window spans the screen width.
            WindowManager.LayoutParams widthParams = layoutWindow.getAttributes();
            if (widthParams != null) {
                widthParams.width = -1;
            }
        }

        layoutWindow = this.getWindow();
        if (layoutWindow != null) {
            layoutParams = layoutWindow.getAttributes();
            if (layoutParams != null) {
                // Height is also MATCH_PARENT, so the window covers the full screen height behind
                // the content.
                layoutParams.height = -1;
            }
        }

        layoutWindow = this.getWindow();
        if (layoutWindow != null) {
            layoutParams = layoutWindow.getAttributes();
            if (layoutParams != null) {
                // Gravity 17 is Gravity.CENTER, which centres the window both horizontally and
                // vertically.
                layoutParams.gravity = 17;
            }
        }

        // With both flags off, neither the back key nor a touch outside the content closes the
        // dialog. The close icon wired below dismisses it and also notifies closeListener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_close)).setOnClickListener(new DialogCloseClickListener(this));
    }

    /**
     * Renders one item by switching on model.type, and every case returns on its own, so nothing
     * falls through. Types 1 and 2 show the plain image and collapse the content block. Types 3 to
     * 6 do the reverse and fill in the month banner, the joined honour names and three lines of
     * text.
     */
    public final void render(PopList.PopItem model) {
        switch(model.type) {
            case 1: {
                // Visibility 0 is VISIBLE and 8 is GONE, so the plain image takes the space and
                // the honour block collapses entirely.
                ImageView normalImage = (ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal);
                normalImage.setVisibility(0);
                LinearLayout contentLayout = (LinearLayout)this.findViewById(cn.pelrino.salesman.R.id.ll_open_pop_content);
                contentLayout.setVisibility(8);
                ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal)).setImageResource(cn.pelrino.salesman.R.drawable.img_open_pop_type_one);
                return;
            }
            // Identical to type 1 except for the drawable set on the plain image.
            case 2: {
                ImageView normalImage = (ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal);
                normalImage.setVisibility(0);
                LinearLayout contentLayout = (LinearLayout)this.findViewById(cn.pelrino.salesman.R.id.ll_open_pop_content);
                contentLayout.setVisibility(8);
                ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal)).setImageResource(cn.pelrino.salesman.R.drawable.img_open_pop_type_two);
                return;
            }
            // Type 3: the monthly honour panel whose second line reports model.value as a count of
            // monthly check-ins.
            case 3: {
                // The reverse of types 1 and 2: the plain image is removed from the layout and the
                // content block is shown.
                ImageView normalImage = (ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal);
                normalImage.setVisibility(8);
                LinearLayout contentLayout = (LinearLayout)this.findViewById(cn.pelrino.salesman.R.id.ll_open_pop_content);
                contentLayout.setVisibility(0);
                TextView monthText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_open_pop_month);
                ((FrameLayout)this.findViewById(cn.pelrino.salesman.R.id.fl_open_pop_month)).setBackgroundResource(cn.pelrino.salesman.R.drawable.bg_open_pop_month_achievement);
                StringBuilder monthBuilder = new StringBuilder();
                String month = model.month;
                // model.month is split at index 4: the first four characters become the year and
                // the rest the month. For example, "202403" renders as "2024年03月", keeping the
                // leading zero. The string must have at least four characters, otherwise substring
                // throws.
                String monthPart = month.substring(0, 4);
                monthBuilder = monthBuilder.append(monthPart).append("年");
                month = model.month;
                monthPart = month.substring(4);
                monthText.setText(monthBuilder.append(monthPart).append("月").toString());
                // Joins honorNameList with the 、 separator and leaves it off after the element
                // whose index equals size - 1. So ["A", "B", "C"] becomes "A、B、C", a single name
                // gets no separator, and an empty list gives an empty string. Every element is
                // cast to String.
                StringBuilder names = new StringBuilder();
                List honorNameList = model.honorNameList;
                Iterator iterator = ((Iterable)CollectionsKt.withIndex((Iterable)honorNameList)).iterator();

                while(iterator.hasNext()) {
                    IndexedValue item = (IndexedValue)iterator.next();
                    if (item.getIndex() == model.honorNameList.size() - 1) {
                        names.append((String)item.getValue());
                    } else {
                        names.append((String)item.getValue());
                        names.append("、");
                    }
                }

                // The joined names sit inside a font tag, so Html.fromHtml renders them in orange
                // between the fixed 恭喜 and 当选 text.
                TextView firstText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_one);
                firstText.setText(Html.fromHtml(new StringBuilder().append("恭喜 <font color='#f78429'> ").append(names).append(" </font>当选").toString()));
                ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_one)).setImageResource(cn.pelrino.salesman.R.drawable.ic_open_pop_honor_sign_in);
                // The second line places model.value inside fixed text. For example, a value of 25
                // reads 达成月度总打卡25次成就.
                TextView secondText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_two);
                StringBuilder secondBuilder = new StringBuilder("达成月度总打卡");
                secondBuilder.append(model.value);
                secondBuilder.append("次成就");
                secondText.setText(secondBuilder.toString());
                TextView thirdText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_three);
                // bcontainSelf picks the third line. When true it congratulates the reader
                // directly; otherwise it asks the reader to follow the honourees' example.
                if (model.bcontainSelf) {
                    thirdText.setText("恭喜你，希望你再接再厉，再创辉煌~");
                } else {
                    StringBuilder thirdBuilder = new StringBuilder("让我们向");
                    String pronoun;
                    // 他/她 is used only for exactly one name. Any other size, including zero, gets
                    // the plural 他们.
                    if (model.honorNameList.size() == 1) {
                        pronoun = "他/她";
                    } else {
                        pronoun = "他们";
                    }

                    // For example, one name produces 让我们向他/她看齐，希望下次你的名字出现在这里.
                    thirdBuilder.append(pronoun).append("看齐，希望下次你的名字出现在这里");
                    String thirdContent = thirdBuilder.toString();
                    thirdText.setText(thirdContent);
                }
                return;
            }
            // Type 4 repeats type 3 step for step. Only the honour icon and the second line
            // differ, and here the second line reports model.value as the monthly highest order
            // count.
            case 4: {
                ImageView normalImage = (ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal);
                normalImage.setVisibility(8);
                LinearLayout contentLayout = (LinearLayout)this.findViewById(cn.pelrino.salesman.R.id.ll_open_pop_content);
                contentLayout.setVisibility(0);
                TextView monthText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_open_pop_month);
                ((FrameLayout)this.findViewById(cn.pelrino.salesman.R.id.fl_open_pop_month)).setBackgroundResource(cn.pelrino.salesman.R.drawable.bg_open_pop_month_achievement);
                StringBuilder monthBuilder = new StringBuilder();
                String month = model.month;
                String monthPart = month.substring(0, 4);
                monthBuilder = monthBuilder.append(monthPart).append("年");
                month = model.month;
                monthPart = month.substring(4);
                // Same year and month split as type 3, so the same four-character minimum applies.
                monthText.setText(monthBuilder.append(monthPart).append("月").toString());
                StringBuilder names = new StringBuilder();
                List honorNameList = model.honorNameList;
                Iterator iterator = ((Iterable)CollectionsKt.withIndex((Iterable)honorNameList)).iterator();

                while(iterator.hasNext()) {
                    IndexedValue item = (IndexedValue)iterator.next();
                    if (item.getIndex() == model.honorNameList.size() - 1) {
                        names.append((String)item.getValue());
                    } else {
                        names.append((String)item.getValue());
                        names.append("、");
                    }
                }

                TextView firstText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_one);
                // Text shared by types 3 to 6 is written out separately in each case, so changing
                // it means editing all four branches.
                firstText.setText(Html.fromHtml(new StringBuilder().append("恭喜 <font color='#f78429'> ").append(names).append(" </font>当选").toString()));
                ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_one)).setImageResource(cn.pelrino.salesman.R.drawable.ic_open_pop_honor_order);
                TextView secondText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_two);
                StringBuilder secondBuilder = new StringBuilder("达成月度最高");
                // For example, a value of 40 gives 达成月度最高40笔订单数.
                secondBuilder.append(model.value);
                secondBuilder.append("笔订单数");
                secondText.setText(secondBuilder.toString());
                TextView thirdText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_three);
                if (model.bcontainSelf) {
                    thirdText.setText("恭喜你，希望你再接再厉，再创辉煌~");
                } else {
                    StringBuilder thirdBuilder = new StringBuilder("让我们向");
                    String pronoun;
                    if (model.honorNameList.size() == 1) {
                        pronoun = "他/她";
                    } else {
                        pronoun = "他们";
                    }

                    thirdBuilder.append(pronoun).append("看齐，希望下次你的名字出现在这里");
                    String thirdContent = thirdBuilder.toString();
                    thirdText.setText(thirdContent);
                }
                return;
            }
            // Type 5 uses the interaction banner and icon. Its second line is fixed text, and
            // model.value is not read.
            case 5: {
                ImageView normalImage = (ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal);
                normalImage.setVisibility(8);
                LinearLayout contentLayout = (LinearLayout)this.findViewById(cn.pelrino.salesman.R.id.ll_open_pop_content);
                contentLayout.setVisibility(0);
                ((FrameLayout)this.findViewById(cn.pelrino.salesman.R.id.fl_open_pop_month)).setBackgroundResource(cn.pelrino.salesman.R.drawable.bg_open_pop_month_interaction);
                TextView monthText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_open_pop_month);
                StringBuilder monthBuilder = new StringBuilder();
                String month = model.month;
                String monthPart = month.substring(0, 4);
                monthBuilder = monthBuilder.append(monthPart).append("年");
                month = model.month;
                monthPart = month.substring(4);
                // Same month formatting as the other honour types; a month such as "202411" shows
                // as "2024年11月".
                monthText.setText(monthBuilder.append(monthPart).append("月").toString());
                StringBuilder names = new StringBuilder();
                List honorNameList = model.honorNameList;
                Iterator iterator = ((Iterable)CollectionsKt.withIndex((Iterable)honorNameList)).iterator();

                while(iterator.hasNext()) {
                    IndexedValue item = (IndexedValue)iterator.next();
                    if (item.getIndex() == model.honorNameList.size() - 1) {
                        names.append((String)item.getValue());
                    } else {
                        names.append((String)item.getValue());
                        names.append("、");
                    }
                }

                TextView firstText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_one);
                firstText.setText(Html.fromHtml(new StringBuilder().append("恭喜 <font color='#f78429'> ").append(names).append(" </font>当选").toString()));
                ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_one)).setImageResource(cn.pelrino.salesman.R.drawable.ic_open_pop_honor_interaction);
                TextView secondText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_two);
                // Unlike types 3 and 4, no number appears on this line.
                secondText.setText("月度与用户商家互动最积极最密切");
                TextView thirdText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_three);
                if (model.bcontainSelf) {
                    thirdText.setText("恭喜你，希望你再接再厉，再创辉煌~");
                } else {
                    StringBuilder thirdBuilder = new StringBuilder("让我们向");
                    String pronoun;
                    if (model.honorNameList.size() == 1) {
                        pronoun = "他/她";
                    } else {
                        pronoun = "他们";
                    }

                    thirdBuilder.append(pronoun).append("看齐，希望下次你的名字出现在这里");
                    String thirdContent = thirdBuilder.toString();
                    thirdText.setText(thirdContent);
                }
                return;
            }
            // Type 6 uses the growth banner and icon. Like type 5, its second line is fixed and
            // ignores model.value.
            case 6: {
                ImageView normalImage = (ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_open_pop_normal);
                normalImage.setVisibility(8);
                LinearLayout contentLayout = (LinearLayout)this.findViewById(cn.pelrino.salesman.R.id.ll_open_pop_content);
                contentLayout.setVisibility(0);
                ((FrameLayout)this.findViewById(cn.pelrino.salesman.R.id.fl_open_pop_month)).setBackgroundResource(cn.pelrino.salesman.R.drawable.bg_open_pop_month_growth);
                TextView monthText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_open_pop_month);
                StringBuilder monthBuilder = new StringBuilder();
                String month = model.month;
                String monthPart = month.substring(0, 4);
                monthBuilder = monthBuilder.append(monthPart).append("年");
                month = model.month;
                monthPart = month.substring(4);
                monthText.setText(monthBuilder.append(monthPart).append("月").toString());
                StringBuilder names = new StringBuilder();
                List honorNameList = model.honorNameList;
                Iterator iterator = ((Iterable)CollectionsKt.withIndex((Iterable)honorNameList)).iterator();

                while(iterator.hasNext()) {
                    IndexedValue item = (IndexedValue)iterator.next();
                    if (item.getIndex() == model.honorNameList.size() - 1) {
                        names.append((String)item.getValue());
                    } else {
                        names.append((String)item.getValue());
                        names.append("、");
                    }
                }

                TextView firstText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_one);
                firstText.setText(Html.fromHtml(new StringBuilder().append("恭喜 <font color='#f78429'> ").append(names).append(" </font>当选").toString()));
                ((ImageView)this.findViewById(cn.pelrino.salesman.R.id.iv_one)).setImageResource(cn.pelrino.salesman.R.drawable.ic_open_pop_honor_growth);
                TextView secondText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_two);
                // Fixed text again; nothing from the model goes into this line.
                secondText.setText("月度大盘完成率和采购门店完成率增幅全国前五");
                TextView thirdText = (TextView)this.findViewById(cn.pelrino.salesman.R.id.tv_three);
                // Same self-check and pronoun rule as the other honour types.
                if (model.bcontainSelf) {
                    thirdText.setText("恭喜你，希望你再接再厉，再创辉煌~");
                } else {
                    StringBuilder thirdBuilder = new StringBuilder("让我们向");
                    String pronoun;
                    if (model.honorNameList.size() == 1) {
                        pronoun = "他/她";
                    } else {
                        pronoun = "他们";
                    }

                    thirdBuilder.append(pronoun).append("看齐，希望下次你的名字出现在这里");
                    String thirdContent = thirdBuilder.toString();
                    thirdText.setText(thirdContent);
                }
                return;
            }
            // An unknown type changes no view. Rendering one after a known type leaves the earlier
            // content on screen.
            default:
                return;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the notification, since the click handler
     * checks for null.
     */
    public final void setCloseListener(CloseListener onCloseDialogListener) {
        closeListener = onCloseDialogListener;
    }

    /**
     * Called once for each close-icon click, after the dialog has been dismissed.
     */
    public interface CloseListener {
        void onClose();
    }
}
