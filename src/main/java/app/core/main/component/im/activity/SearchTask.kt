/*
 * A suspend function object that runs one provider search for the activity's current keyword. It
 * shows loading, sends the request on the IO dispatcher, then back on the calling context rebuilds
 * the results list and updates the empty view. If the keyword has changed by the time the answer
 * comes, this run returns and leaves loading and the list to the newer search. An answer without
 * the success code shows its message as a toast and still empties the list.
 */
package app.core.main.component.im.activity

import androidx.recyclerview.widget.RecyclerView
import app.chat.api.ChatApi
import app.chat.model.Conversation
import app.common.util.ToastUtil
import app.config.ApiUrls
import app.core.main.component.im.adapter.ProviderListAdapter
import app.main.core.base.network.RequestParams
import app.sales.core.feature.common.widget.LoadMoreView
import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.im.activity.ChatProviderSearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The chat search's search: asks the server for the suppliers and customers whose name holds the
 * activity's keyword (ApiUrls.CHAT_PROVIDER_SEARCH) and shows them. An answer for a keyword that
 * has changed meanwhile is dropped (the newer search shows its own).
 */
class SearchTask(
    val activity: ChatProviderSearchActivity,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The keyword is read before the request so that it can be compared with the activity's
        // keyword once the answer comes.
        val keyword = activity.keyword
        activity.showLoading()
        val answer = withContext(Dispatchers.IO) {
            val params = RequestParams()
            params["keyword"] = keyword
            ChatApi().requestSync(Conversation::class.java, ApiUrls.CHAT_PROVIDER_SEARCH, params)
        }
        // A stale run also skips hideLoading; the newer search showed loading itself and hides it
        // when it ends.
        if (keyword != activity.keyword) {
            return
        }
        activity.hideLoading()
        val results = ArrayList<Conversation>()
        // Only code "40001" counts as success here. The data must be a list, and entries that are
        // not maps are skipped.
        if (answer.code == "40001") {
            (answer.data as? List<*>)?.forEach { item ->
                if (item is Map<*, *>) {
                    val contact = Conversation()
                    contact.setModelByMap(item)
                    results.add(contact)
                }
            }
        } else {
            ToastUtil.show(answer.message)
        }
        val adapter = activity.findViewById<RecyclerView>(R.id.im_activity_chat_provider_search_recycler_view)
            .adapter as ProviderListAdapter
        adapter.A.clear()
        adapter.A.addAll(results)
        adapter.notifyDataSetChanged()
        adapter.g_4?.setStatus(LoadMoreView.STATUS_END)
        activity.updateEmptyView()
    }
}
