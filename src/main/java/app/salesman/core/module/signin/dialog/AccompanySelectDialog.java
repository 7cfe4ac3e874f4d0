/*
 * A plain Dialog whose content is built in code: a padded title reading "请选择陪访人" above a
 * RecyclerView. That RecyclerView has a LinearLayoutManager and is bound to a public d_2 adapter
 * built with the item_accompany_user row layout. Rows and the item listener are both supplied by
 * callers through that adapter. showDialog only calls show().
 */
package app.salesman.core.module.signin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.salesman.core.module.signin.model.AccompanyUser;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

/**
 * Lets the salesman pick, among several, the user accompanied at a store: one row per user
 * (adapter); a tapped row goes to the adapter's item listener (AccompanySelectClickListener).
 */
public class AccompanySelectDialog extends Dialog {

    /** Hears the picked user. */
    public interface OnAccompanySelectedListener {
        /**
         * Receives the AccompanyUser of the tapped row.
         */
        void onSelected(AccompanyUser user);
    }

    /**
     * Created in the constructor and public, so callers load the users and attach the click
     * handling through it.
     */
    public final d_2<AccompanyUser, g_2> adapter;
    private final RecyclerView recyclerView;

    public AccompanySelectDialog(Context context) {
        super(context);
        adapter = new d_2<AccompanyUser, g_2>(R.layout.item_accompany_user) {
            @Override
            public void a(g_2 helper, AccompanyUser item) {
                // Each row's binding passes the user's name with the tv_accompany_user_name view
                // id.
                helper.a(R.id.tv_accompany_user_name, item.name);
            }
        };
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("请选择陪访人");
        // 14 dp in pixels, used for padding on all four sides of the title.
        int padding = Utils.dpToPx(context, 14);
        title.setPadding(padding, padding, padding, padding);
        // The one-argument setTextSize takes scaled pixels, so the title follows the user's font
        // size setting.
        title.setTextSize(17);
        content.addView(title);
        recyclerView = new RecyclerView(context);
        // A LinearLayoutManager built this way lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView);
        setContentView(content);
    }

    public void showDialog() {
        show();
    }
}
