/*
 * Debounces the store search box. Each keystroke stamps host.lastInputTime, and every text change
 * posts a task delayed by the search view's input delay. When a task runs, it switches between the
 * nearby tabs and the search results according to whether the keyword is empty. It then continues
 * only if no newer input came within the delay, so only the last task of a typing burst acts. A
 * non-empty keyword starts a paged store search handled by NewStoreLeadsLoadCallback. An empty one
 * rebuilds the nearby list from the nearby fragment and posts it as a list event.
 */
package app.salesman.signin.store

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.salesman.signin.api.ManagerClaimApi
import app.salesman.signin.model.StoreInfo
import app.util.AppUtils
import app.util2.Utils

internal class SignInSearchTextWatcher(val host: NewStoreLeadsFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each delayed task compares against this value to tell whether newer input arrived after
        // it was posted.
        host.lastInputTime = System.currentTimeMillis()
    }

    override fun afterTextChanged(editable: Editable?) {
        host.binding.searchView.postDelayed(Runnable {
            // The editable is read when the task runs, so it holds the text as it is at that
            // moment.
            host.keyword = editable.toString()
            val binding = host.binding
            if (Utils.isNullOrEmptyString(host.keyword)) {
                binding.nearbyContainer.visibility = View.VISIBLE
                binding.tabHorizontalScroll.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.searchTitleLayout.visibility = View.GONE
                binding.searchStoreList.visibility = View.GONE
            } else {
                binding.nearbyContainer.visibility = View.GONE
                binding.tabHorizontalScroll.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.searchTitleLayout.visibility = View.VISIBLE
                binding.searchStoreList.visibility = View.VISIBLE
            }
            val timeMillis = System.currentTimeMillis()
            // If the delay were 500 ms and keys came at 0 and 300 ms, the task posted at 0 would
            // run at 500, see only 200 ms since the last input and stop. The task posted at 300
            // would run at 800, see 500 ms and proceed.
            if (timeMillis - host.lastInputTime
                >= host.binding.searchView.getTIME_INPUT_DELAY()
            ) {
                if (Utils.isNotNullOrEmpty(host.keyword)) {
                    host.binding.searchView.deleteView.visibility = View.VISIBLE
                    ManagerClaimApi.searchStores(
                        host.keyword,
                        host.pageNo,
                        host.pageSize,
                        NewStoreLeadsLoadCallback(host)
                    )
                } else {
                    host.binding.searchView.deleteView.visibility = View.INVISIBLE
                    // Every nearby item's model is added to nearbyLeads, but only items that have
                    // a model become StoreInfo entries in the posted list.
                    host.nearbyLeads.clear()
                    val fragment = host.nearbyFragment
                    if (fragment != null) {
                        val list: MutableList<StoreInfo> = arrayListOf()
                        val storeInfos = fragment.storeInfos
                        if (storeInfos != null) {
                            storeInfos.forEach {
                                val info = StoreInfo()
                                val item = it.getNewStoreLeadsNearbyModel
                                if (item != null) {
                                    // A missing name or address becomes an empty string.
                                    // Coordinates and the model are copied as they are.
                                    info.name = item.storeName ?: ""
                                    info.address = item.address ?: ""
                                    info.latitude = item.latitude
                                    info.longitude = item.longitude
                                    info.getNewStoreLeadsNearbyModel = item
                                    list.add(info)
                                }
                                host.nearbyLeads.add(it.getNewStoreLeadsNearbyModel)
                            }
                            AppUtils.postListEvent(list)
                        }
                    }
                }
            }
        }, host.binding.searchView.getTIME_INPUT_DELAY().toLong())
    }

}
