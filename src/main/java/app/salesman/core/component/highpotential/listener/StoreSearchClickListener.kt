package app.salesman.core.component.highpotential.listener

import android.view.View
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity
import com.welvilio.agent.android.engine.external.MethodInfo
import kotlinx.android.synthetic.main.activity_high_potential_store_list.high_potential_store_searchbar

/**
 * The store list's search: the typed key goes into the request map and the list loads again from
 * its first page.
 */
class StoreSearchClickListener(private val activity: HighPotentialStoreActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, HighPotentialStoreActivity::class.java)
        activity.filterMap["searchKey"] = activity.high_potential_store_searchbar.inputedSearchKey
        activity.initList()
        MethodInfo.onClickEventEnd()
    }
}
