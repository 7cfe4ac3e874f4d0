/*
 * Binds a list of ControlInfo entries to board cells in a RecyclerView. The adapter keeps its own
 * list, which a constructor fills or setData replaces, and the caller must notify after setData.
 * Each bind first resets every view it may change (colours, visibility, click listener) and then
 * applies the entry, because holders are reused across positions.
 */
package cn.pelrino.salesman.component.home.stats;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.home.model.ControlInfo;
import app.util.AppUtils;
import cn.pelrino.salesman.R;

/**
 * The data board: one cell per ControlInfo, with its name, number, share and message. A cell with
 * a jump url opens it. showAll tells whether the cells show their message line too.
 */
public class DataBoardAdapter extends RecyclerView.Adapter<DataBoardAdapter.ViewHolder> {

    /** Number type 1 is an amount (two decimals), any other a count. */
    private static final int NUM_TYPE_AMOUNT = 1;

    /**
     * The constructors and setData copy the given list's entries into this list, so later changes
     * to the caller's list show only after another setData.
     */
    private final List<ControlInfo> data = new ArrayList<>();
    public boolean showAll;

    /**
     * The one-argument form shows the message lines (showAll true). A null list gives an empty
     * board.
     */
    public DataBoardAdapter(List<ControlInfo> list) {
        this(list, true);
    }

    public DataBoardAdapter(List<ControlInfo> list, boolean showAll) {
        if (list != null) {
            data.addAll(list);
        }
        this.showAll = showAll;
    }

    /** Puts list in place of the shown cells; the caller notifies the change. */
    public void setData(List<ControlInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_board, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ControlInfo info = data.get(position);
        holder.nameView.setText(info.controlName);
        holder.numView.setText(format(info.controlNum, info.controlNumType));
        // Restores the layout's own number colour first, so a reused holder does not keep a colour
        // parsed for an earlier cell when this entry has no colour or one that cannot be read.
        holder.numView.setTextColor(holder.numColors);
        setColor(holder.numView, info.controlNumColor);
        // Shares are fractions and are scaled by 100: with the count type, 0.125 becomes new
        // BigDecimal(12.5), which rounds half up to "13%". The line shows when either share is
        // non-zero, so a zero first share with a second one reads "0% / …" for the count type.
        if (info.controlPercent != 0 || info.controlPercent2 != 0) {
            holder.percentView.setVisibility(View.VISIBLE);
            String percent = format(info.controlPercent * 100, info.controlPercentType) + "%";
            if (info.controlPercent2 != 0) {
                percent += " / " + format(info.controlPercent2 * 100, info.controlPercent2Type) + "%";
            }
            holder.percentView.setText(percent);
        } else {
            holder.percentView.setVisibility(View.GONE);
        }
        // The message line needs both showAll and a non-empty message, and its colour is reset the
        // same way as the number's.
        if (showAll && !TextUtils.isEmpty(info.controlMsg)) {
            holder.msgView.setVisibility(View.VISIBLE);
            holder.msgView.setText(info.controlMsg);
            holder.msgView.setTextColor(holder.msgColors);
            setColor(holder.msgView, info.controlMsgColor);
        } else {
            holder.msgView.setVisibility(View.GONE);
        }
        // Clearing the listener matters for reused holders, which would otherwise still open the
        // previous entry's url.
        if (TextUtils.isEmpty(info.jumpUrl)) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(v -> AppUtils.openWebViewWithToken(v.getContext(), info.jumpUrl));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private static String format(double value, int type) {
        if (type == NUM_TYPE_AMOUNT) {
            return AppUtils.formatTwoDecimals(value);
        }
        // Counts are rounded half up to whole numbers from the double's exact value, so 2.5 gives
        // 3 and -2.5 gives -3.
        return new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static void setColor(TextView view, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name, and throws
        // IllegalArgumentException on anything else.
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // a colour the server spells otherwise leaves the text's own colour
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView numView;
        public final TextView percentView;
        public final TextView msgView;
        private final ColorStateList numColors;
        private final ColorStateList msgColors;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_data_board_name);
            numView = view.findViewById(R.id.tv_data_board_num);
            percentView = view.findViewById(R.id.tv_data_board_percent);
            msgView = view.findViewById(R.id.tv_data_board_msg);
            // The inflated default colours are kept so each bind can undo a server colour that an
            // earlier bind set on this holder.
            numColors = numView.getTextColors();
            msgColors = msgView.getTextColors();
        }
    }
}
