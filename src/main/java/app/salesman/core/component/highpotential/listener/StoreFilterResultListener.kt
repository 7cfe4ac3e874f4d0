package app.salesman.core.component.highpotential.listener

import androidx.core.view.GravityCompat
import app.filter.store.StoreFilterFragment
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity
import kotlinx.android.synthetic.main.activity_high_potential_store_list.dl_high_potential_drawer_layout

/**
 * The filter drawer was confirmed (params) or reset (null): the chosen filter goes into the
 * request map, and the list loads again once the drawer has closed (StoreDrawerListener).
 */
class StoreFilterResultListener(private val activity: HighPotentialStoreActivity) : StoreFilterFragment.FilterCallback {
    override fun onFilterChanged(params: HashMap<*, *>?) {
        if (params != null && params !== activity.filterMap) {
            for ((key, value) in params) {
                activity.filterMap[key.toString()] = value
            }
        }
        activity.filterChanged = true
        activity.dl_high_potential_drawer_layout.closeDrawer(GravityCompat.START)
    }
}
