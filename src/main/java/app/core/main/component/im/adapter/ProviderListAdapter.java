package app.core.main.component.im.adapter;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.chat.model.Conversation;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The chat search's results: a row per supplier or customer, by name.
 */
public class ProviderListAdapter extends BaseListAdapter<Conversation, g_2> {

    public ProviderListAdapter(List<Conversation> data) {
        super(R.layout.im_item_chat_provider, data);
    }

    @Override
    public void a(g_2 helper, Conversation item) {
        helper.a(R.id.im_item_chat_provider_tv_name, item.username);
    }
}
