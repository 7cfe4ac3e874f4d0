/*
 * Inflates a header layout with three text views into a vertical layout. setHeader fills them from
 * a UserSearchResult, with a null field shown as empty text.
 */
package cn.pelrino.salesman.component.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.store.UserSearchResult;

import cn.pelrino.salesman.R;

/**
 * The head of a user's store list: the user's name, phone and store user id from the list's
 * answer.
 */
public class StoreHeaderView extends LinearLayout {

    public TextView nameText;
    public TextView phoneText;
    public TextView uidText;

    public StoreHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_view_user_store_header, this);
        nameText = findViewById(R.id.tv_user_store_header_name);
        phoneText = findViewById(R.id.tv_user_store_header_phone);
        uidText = findViewById(R.id.tv_user_store_header_uid);
    }

    /**
     * result itself must be non-null; only its fields are checked for null.
     */
    public void setHeader(UserSearchResult result) {
        nameText.setText(result.userName == null ? "" : result.userName);
        phoneText.setText(result.phone == null ? "" : result.phone);
        // The label is added only when an id exists, so a null id leaves the text empty instead of
        // showing the label alone. Example: storeUid "88" gives "用户ID：88".
        uidText.setText(result.storeUid == null ? "" : "用户ID：" + result.storeUid);
    }
}
