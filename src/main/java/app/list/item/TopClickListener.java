/*
 * Toggles whether a conversation is pinned from its swipe menu. It first collapses this row's open
 * menu. It then either cancels pinning and paints the row white, or stores a new topId from the
 * repository and paints the row gray. Both paths post an ImEvent with code 6 carrying the
 * conversation.
 */
package app.list.item;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.EventBusHelper;
import app.chat.event.ImEvent;
import app.chat.model.Conversation;
import app.chat.model.DaoSession;
import app.chat.room.ImChatRepository;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SwipeMenuLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import g.f.a.c.a.g_2;

@Instrumented
public final class TopClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final Conversation conversation;
    public final g_2 helper;
    
    public TopClickListener(ContactListAdapter adapter, Conversation conversation, g_2 helper) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.helper = helper;
    }
    
    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ContactListAdapter.class);
        // Same collapse as delete: it happens only when the static cachedView is this row's
        // layout.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) this.helper.d(R.id.swipe_contact_item);
        // 收起已展开的侧滑菜单
        if (swipeMenuLayout == SwipeMenuLayout.cachedView) {
            swipeMenuLayout.stopAnimation();
            SwipeMenuLayout.cachedView.scrollTo(0, 0);
            SwipeMenuLayout.cachedView = null;
        }
        ImEvent imEvent;
        // isTop() decides the direction, so a second click reverses the first.
        if (this.conversation.isTop()) {
            ImChatRepository.getInstance().cancelTop(this.conversation);
            ((ConstraintLayout) this.helper.d(R.id.cl_conversation_content)).setBackgroundColor(this.adapter.x.getColor(R.color.white));
            imEvent = new ImEvent(6, this.conversation);
        } else {
            ImChatRepository repo = ImChatRepository.getInstance();
            Conversation item = this.conversation;
            repo.init();
            DaoSession daoSession = repo.daoSession;
            // topId is assigned and saved only with a DaoSession; without one the row still turns
            // gray and the event is still posted.
            if (daoSession != null) {
                // nextTopId() supplies the new pin value before update writes the conversation
                // back.
                item.topId = repo.nextTopId();
                daoSession.contactModelDao.update(item);
            }
            ((ConstraintLayout) this.helper.d(R.id.cl_conversation_content)).setBackgroundColor(this.adapter.x.getColor(R.color.gray));
            imEvent = new ImEvent(6, this.conversation);
        }
        // The event goes out after the pin change on either path.
        EventBusHelper.post(imEvent);
        MethodInfo.onClickEventEnd();
    }
}
