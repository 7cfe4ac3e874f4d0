package app.salesman.core.component.highpotential.listener

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity
import kotlinx.android.synthetic.main.activity_high_potential_store_list.high_potential_filter_bar

/**
 * When the filter drawer closes after a filter was confirmed or reset, the list loads again from
 * its first page, and the filter bar shows that a filter is set.
 */
class StoreDrawerListener(private val activity: HighPotentialStoreActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        if (activity.filterChanged) {
            activity.filterChanged = false
            activity.high_potential_filter_bar.setHighLight(true)
            activity.initList()
        }
    }
}
