/*
 * A filter row whose options are shown as tags under a title line. The view keeps its own list of
 * the options: setSelectDatas replaces it, and refresh builds one tag per option, colored by that
 * option's isSelected flag. A tap goes to select, which updates the flags, joins the chosen names
 * into the chosen text, redraws the tags and then reports to the listener. The constructor only
 * creates the three views, so initView must run before anything appears. The SelectableItem
 * objects are shared with the caller, and their flags are changed in place.
 */
package app.client.core.business.filter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util2.Utils;
import app.widget.select.SelectableItem;
import cn.pelrino.salesman.base.widgets.FlowLayout;

/**
 * A filter row chosen in place: a title, the chosen text, and the options as tags under it. A tap
 * on an option selects it (several when multi-choice; otherwise it replaces the choice, and a tap
 * on the chosen one takes it back) and tells the action listener: onSelect with the chosen
 * options, or onClear when none is left chosen.
 */
public class ActionSelectView extends LinearLayout {

    /**
     * onClear fires only when a tap leaves nothing chosen; clearSelection does not call it.
     */
    public interface ActionListener {
        void onClear();

        /** The chosen options, in the order shown (never empty). */
        void onSelect(List<SelectableItem> selected, boolean multiChoice);
    }

    public final TextView titleView;
    public final TextView selectedView;
    public final FlowLayout optionLayout;
    /**
     * Options in display order. getDatasets returns this list itself, so changes made through it
     * show on the next refresh.
     */
    private final List<SelectableItem> datasets = new ArrayList<>();
    private boolean mutiChoice;
    private ActionListener actionListener;

    public ActionSelectView(Context context) {
        this(context, null);
    }

    public ActionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        selectedView = new TextView(context);
        optionLayout = new FlowLayout(context);
    }

    /** Lays out the title line and the option tags. */
    public void initView() {
        removeAllViews();
        int padding = Utils.dpToPx(getContext(), 12);
        // The bottom padding is 0 because each tag already carries an 8dp bottom margin.
        setPadding(padding, padding, padding, 0);
        LinearLayout titleLine = new LinearLayout(getContext());
        titleLine.setOrientation(HORIZONTAL);
        titleLine.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        selectedView.setGravity(Gravity.END);
        selectedView.setSingleLine(true);
        // Zero width with weight 1 gives the chosen text the rest of the line, right-aligned, and
        // the single line keeps a long comma-joined choice from wrapping.
        titleLine.addView(selectedView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(titleLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(optionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Draws tags for any options that were set before initView ran.
        refresh();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public boolean isMutiChoice() {
        return mutiChoice;
    }

    public void setMutiChoice(boolean mutiChoice) {
        this.mutiChoice = mutiChoice;
    }

    public List<SelectableItem> getDatasets() {
        return datasets;
    }

    /**
     * A null list counts as no options. The elements are copied into datasets, so later changes to
     * the caller's list do not show here, although the item objects are shared.
     */
    public void setSelectDatas(List<SelectableItem> datas) {
        datasets.clear();
        if (datas != null) {
            datasets.addAll(datas);
        }
        refresh();
    }

    public void setSelectedText(String text) {
        selectedView.setText(text);
    }

    /** Unselects every option and clears the chosen text. */
    public void clearSelection() {
        // No listener is told of this clear, so the caller must drop the choice from its own
        // filter.
        for (SelectableItem item : datasets) {
            item.isSelected = false;
        }
        selectedView.setText("");
        refresh();
    }

    public void setOnActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** Draws the option tags again from the options and their isSelected flags. */
    public void refresh() {
        // Every tag is rebuilt on each refresh, so each click closure points at an item in the
        // current list.
        optionLayout.removeAllViews();
        int margin = Utils.dpToPx(getContext(), 8);
        int padding = Utils.dpToPx(getContext(), 6);
        for (final SelectableItem item : datasets) {
            TextView tag = new TextView(getContext());
            tag.setText(item.name);
            tag.setSelected(item.isSelected);
            tag.setPadding(padding * 2, padding, padding * 2, padding);
            // Chosen tags get a light orange background with orange text; the others get grey with
            // dark text.
            tag.setBackgroundColor(item.isSelected ? 0xFFFFE8E0 : 0xFFF4F4F4);
            tag.setTextColor(item.isSelected ? 0xFFFF5A1E : 0xFF333333);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, margin, margin);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            optionLayout.addView(tag, lp);
        }
    }

    private void select(SelectableItem item) {
        if (mutiChoice) {
            item.isSelected = !item.isSelected;
        } else {
            // The tapped option's old flag is read before all the flags are cleared. With A chosen
            // and B not, tapping A leaves nothing chosen (onClear), while tapping B moves the
            // choice to B.
            boolean wasSelected = item.isSelected;
            for (SelectableItem other : datasets) {
                other.isSelected = false;
            }
            item.isSelected = !wasSelected;
        }
        // Both the chosen list and the text follow datasets order, not tap order: picking C and
        // then A in multi-choice gives "A,C".
        List<SelectableItem> selected = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (SelectableItem other : datasets) {
            if (other.isSelected) {
                selected.add(other);
                text.append(text.length() > 0 ? "," : "").append(other.name);
            }
        }
        // The text is set even when it is empty, which blanks the label once nothing is chosen.
        selectedView.setText(text);
        refresh();
        // The flags, the text and the tags are all updated before this check, even when no
        // listener is set.
        if (actionListener == null) {
            return;
        }
        if (selected.isEmpty()) {
            actionListener.onClear();
        } else {
            actionListener.onSelect(selected, mutiChoice);
        }
    }
}
