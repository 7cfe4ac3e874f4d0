package app.salesman.core.component.highpotential.listener

import android.view.View
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialMemListActivity
import com.welvilio.agent.android.engine.external.MethodInfo
import kotlinx.android.synthetic.main.activity_high_potential_member_list.sb_high_potential_mem_list

/**
 * The member list's search: the typed key goes into the request map and the list loads again
 * from its first page.
 */
class MemSearchClickListener(private val activity: HighPotentialMemListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, HighPotentialMemListActivity::class.java)
        activity.filterMap["searchKey"] = activity.sb_high_potential_mem_list.inputedSearchKey
        activity.initList()
        MethodInfo.onClickEventEnd()
    }
}
