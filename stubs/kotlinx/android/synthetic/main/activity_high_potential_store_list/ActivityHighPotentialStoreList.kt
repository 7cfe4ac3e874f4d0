// Stand-in of the views that the Kotlin Android Extensions plugin made for layout
// activity_high_potential_store_list (the plugin is gone from Kotlin 2 and no served package holds these
// generated properties): each view of the layout, looked up by its id in an activity.
package kotlinx.android.synthetic.main.activity_high_potential_store_list

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import cn.pelrino.salesman.base.widgets.SearchViewBar
import cn.pelrino.salesman.base.widgets.YSBNavigationBar
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialFilterBar
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialHeaderView
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialStoreRecyclerView
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialTabLayout
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar
import com.titandroid.baseview.widget.PullFrameLayout
import cn.pelrino.salesman.R

/**
 * Each getter here runs findViewById on every read and throws a NullPointerException when the id
 * is not in the activity's current layout. The Kotlin Android Extensions plugin instead caches
 * each view it finds in the activity.
 */
val Activity.nav_high_potential_store: YSBNavigationBar
    get() = findViewById<YSBNavigationBar>(R.id.nav_high_potential_store)!!

val Activity.dl_high_potential_drawer_layout: DrawerLayout
    get() = findViewById<DrawerLayout>(R.id.dl_high_potential_drawer_layout)!!

val Activity.pl_high_potential_store_root: PullFrameLayout
    get() = findViewById<PullFrameLayout>(R.id.pl_high_potential_store_root)!!

val Activity.head_view: HighPotentialHeaderView
    get() = findViewById<HighPotentialHeaderView>(R.id.head_view)!!

val Activity.qf_high_potential_store: HighPotentialTabLayout
    get() = findViewById<HighPotentialTabLayout>(R.id.qf_high_potential_store)!!

val Activity.high_potential_store_searchbar: SearchViewBar
    get() = findViewById<SearchViewBar>(R.id.high_potential_store_searchbar)!!

val Activity.high_potential_filter_bar: CommonFilterBar
    get() = findViewById<CommonFilterBar>(R.id.high_potential_filter_bar)!!

val Activity.high_potential_store_sort_bar: HighPotentialFilterBar
    get() = findViewById<HighPotentialFilterBar>(R.id.high_potential_store_sort_bar)!!

val Activity.rv_high_potential_store: HighPotentialStoreRecyclerView
    get() = findViewById<HighPotentialStoreRecyclerView>(R.id.rv_high_potential_store)!!
