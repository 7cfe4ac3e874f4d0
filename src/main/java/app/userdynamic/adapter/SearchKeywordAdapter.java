/*
 * Binds one string per row into tv_message. In modes 1 and 5, the blue hole icon and a bottom gap
 * depend on where A.indexOf places the string; in any other mode the icon is hidden.
 */
package app.userdynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.salesman.R;

import app.util2.Utils;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

public class SearchKeywordAdapter extends d_2 {

    public int mode;

    public SearchKeywordAdapter(int mode, List data) {
        super(R.layout.item_layout_search_keyword, data);
        this.mode = mode;
    }

    @Override
    public void a(g_2 viewHolder, Object item) {
        String time = (String) item;
        ImageView hole = viewHolder.d(R.id.iv_hole_blue);
        TextView title = viewHolder.d(R.id.tv_message);
        if (mode == 1
                || mode == 5) {
            // Padding is reset first so a recycled row does not keep the 3 dp bottom gap from an
            // earlier bind.
            title.setPadding(0, 0, 0, 0);
            if (A.indexOf(time) == 0) {
                hole.setVisibility(View.VISIBLE);
            } else {
                hole.setVisibility(View.GONE);
                // Only a row that A.indexOf places below A.size() - 1 gets the gap; with A.size()
                // of 4, indexes 1 and 2 get 3 dp and index 3 gets none.
                if (A.indexOf(time) < A.size()-1) {
                    title.setPadding(0, 0, 0, Utils.dpToPx(x, 3));
                }
            }
        } else {
            hole.setVisibility(View.GONE);
        }
        title.setText(time);
    }
}
