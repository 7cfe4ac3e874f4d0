package app.salesman.core.component.highpotential.listener

import androidx.core.view.GravityCompat
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar
import kotlinx.android.synthetic.main.activity_high_potential_store_list.dl_high_potential_drawer_layout

/**
 * The store list's filter bar opens the filter drawer at the start edge.
 */
class StoreFilterActionListener(private val activity: HighPotentialStoreActivity) : CommonFilterBar.OnActionListener {
    override fun onAction() {
        activity.hideSoftInput()
        activity.dl_high_potential_drawer_layout.openDrawer(GravityCompat.START)
    }
}
