package app.salesman.core.component.highpotential.listener

import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialMemListActivity
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialTabLayout

/**
 * The member list's tabs: the chosen tab (1 all, 2 sprint, 3 sign-in warning) goes into the request
 * map as tabType, a tab clicked again is dropped from it, and the list loads again.
 */
class MemTabSelectListener(private val activity: HighPotentialMemListActivity) : HighPotentialTabLayout.OnTabSelectListener {
    override fun onAllSelected(select: Boolean) = choose(1, select)

    override fun onSprintSelected(select: Boolean) = choose(2, select)

    override fun onWarningSelected(select: Boolean) = choose(3, select)

    private fun choose(tabType: Int, select: Boolean) {
        if (select) {
            activity.filterMap["tabType"] = tabType
        } else {
            activity.filterMap.remove("tabType")
        }
        activity.initList()
    }
}
