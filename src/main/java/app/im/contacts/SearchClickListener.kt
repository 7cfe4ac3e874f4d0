package app.im.contacts

import android.content.Intent
import android.view.View

/**
 * The contact list's search box opens the chat search (ChatProviderSearchActivity, named by its
 * class name: its "EXTRA_MODEL" false is the plain search).
 */
class SearchClickListener(private val fragment: ContactListFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        val intent = Intent().setClassName(activity, CHAT_SEARCH_ACTIVITY)
        intent.putExtra("EXTRA_MODEL", false)
        activity.startActivityForResult(intent, REQUEST_SEARCH)
    }

    companion object {
        const val CHAT_SEARCH_ACTIVITY = "cn.pelrino.salesman.component.im.activity.ChatProviderSearchActivity"
        const val REQUEST_SEARCH = 1001
    }
}
