package app.core.main.component.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chat.model.Conversation;
import app.salesman.core.module.chat.params.ChatHistoryParams;
import cn.pelrino.salesman.component.im.activity.ChatProviderSearchActivity;
import core.app.main.module.im.manager.ChatRoomHelper;
import g.f.a.c.a.d_2;

/**
 * A tap on a search result. Opened to choose (model true), the search answers its caller with the
 * chosen contact under "providerId" and closes; otherwise the chat with that contact opens.
 */
public final class ItemClickListener implements d_2.c {
    public final ChatProviderSearchActivity activity;

    public ItemClickListener(ChatProviderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 adapter, View view, int position) {
        Object item = adapter.f(position);
        if (!(item instanceof Conversation)) {
            return;
        }
        Conversation contact = (Conversation) item;
        if (activity.getModel()) {
            Intent data = new Intent();
            data.putExtra("providerId", contact);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            ChatHistoryParams params = new ChatHistoryParams();
            params.setProviderId(contact.userId);
            ChatRoomHelper.open(activity, params);
        }
    }
}
