package app.im.contacts

import app.chat.room.ImChatRepository
import app.chat.room.clearUnread
import cn.pelrino.salesman.component.home.widget.SlideMessageLayout

/**
 * The contact list's tabs (0 all, 1 unread, 2 @-me): a picked tab loads its conversations from the
 * first page; clear marks every conversation read and loads the list again.
 */
class SlideChangeListener(private val fragment: ContactListFragment) : SlideMessageLayout.OnSlideListener {

    override fun onTabSelected(tab: Int) {
        fragment.currentTab = tab
        fragment.mListRefresh.refresh(true)
    }

    override fun onClearClicked() {
        ImChatRepository.getInstance().clearUnread()
        fragment.mListRefresh.refresh(true)
    }
}
