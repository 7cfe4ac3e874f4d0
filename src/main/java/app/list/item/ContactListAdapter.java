package app.list.item;

import android.view.View;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.Conversation;
import cn.pelrino.salesman.R;

import g.f.a.c.a.g_2;

/**
 * The conversation rows of the message list (ContactAdapter's rows) with their swipe menu: a tap
 * on the row marks it read and opens its chat, the menu pins or unpins it and deletes it. A pinned
 * row is gray. A row's stable id is its conversation's (the peer's or group's user id).
 */
public final class ContactListAdapter extends ContactAdapter {

    public ContactListAdapter(List<Conversation> list) {
        super(list);
    }

    @Override
    public void a(g_2 helper, Conversation item) {
        super.a(helper, item);
        helper.d(R.id.cl_conversation_content).setBackgroundColor(x.getColor(item.isTop() ? R.color.gray : R.color.white));
        helper.d(R.id.cl_conversation_content).setOnClickListener(new MarkReadClickListener(this, item, helper));
        helper.d(R.id.tv_contact_top).setVisibility(View.VISIBLE);
        helper.d(R.id.tv_contact_top).setOnClickListener(new TopClickListener(this, item, helper));
        helper.d(R.id.tv_contact_delete).setVisibility(View.VISIBLE);
        helper.d(R.id.tv_contact_delete).setOnClickListener(new DeleteClickListener(this, item, helper));
    }

    @Override
    public long getItemId(int position) {
        Conversation item = f(position - getHeaderLayoutCount());
        return item == null || item.userId == null ? RecyclerView.NO_ID : item.userId.hashCode();
    }
}
