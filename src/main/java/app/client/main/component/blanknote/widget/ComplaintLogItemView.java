package app.client.main.component.blanknote.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.main.component.blanknote.model.ComplaintDetail;
import cn.pelrino.salesman.R;

/**
 * One row of a complaint's processing log: a time line dot with the step's operator, time and
 * content. The view type says where the row stands: 0 first (no line above), 1 middle, 2 last
 * (no line below).
 */
public class ComplaintLogItemView extends LinearLayout {
    public final View lineTop;
    public final View lineBottom;
    public final TextView operatorView;
    public final TextView timeView;
    public final TextView contentView;

    public ComplaintLogItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.blank_note_complaint_log_item, this, true);
        lineTop = findViewById(R.id.blank_note_complaint_log_line_top);
        lineBottom = findViewById(R.id.blank_note_complaint_log_line_bottom);
        operatorView = findViewById(R.id.blank_note_complaint_log_operator);
        timeView = findViewById(R.id.blank_note_complaint_log_time);
        contentView = findViewById(R.id.blank_note_complaint_log_content);
    }

    public void setViewType(int viewType) {
        lineTop.setVisibility(viewType == 0 ? View.INVISIBLE : View.VISIBLE);
        lineBottom.setVisibility(viewType == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setModel(ComplaintDetail.QaLog log) {
        operatorView.setText(log.operator);
        timeView.setText(log.time);
        contentView.setText(log.content);
    }
}
