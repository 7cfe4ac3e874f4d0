package app.salesman.core.component.highpotential.listener

import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialFilterBar

/**
 * The store list's sort bar: the clicked column and its order (1 or 2, as the bar reports it) go
 * into the request map as sortField / sortType, and the list loads again from its first page.
 */
class StoreSortActionListener(private val activity: HighPotentialStoreActivity) : HighPotentialFilterBar.OnActionListener {
    override fun onTotalCashSortChanged(i: Int) = sort("totalCash", i)

    override fun onSignInDaysSortChanged(i: Int) = sort("signInDays", i)

    override fun onOrderDaysSortChanged(i: Int) = sort("orderDays", i)

    override fun onSkuSortChanged(i: Int) = sort("sku", i)

    private fun sort(field: String, type: Int) {
        activity.filterMap["sortField"] = field
        activity.filterMap["sortType"] = type
        activity.initList()
    }
}
