// Stand-in of the views that the Kotlin Android Extensions plugin made for layout
// activity_high_potential_member_list (the plugin is gone from Kotlin 2 and no served package holds these
// generated properties): each view of the layout, looked up by its id in an activity.
package kotlinx.android.synthetic.main.activity_high_potential_member_list

import android.app.Activity
import cn.pelrino.salesman.base.widgets.SearchViewBar
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialHeaderView
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialMemListRecyclerView
import cn.pelrino.salesman.component.highpotentialcustomer.widget.HighPotentialTabLayout
import com.titandroid.baseview.widget.PullFrameLayout
import cn.pelrino.salesman.R

val Activity.pl_high_potential_mem_root: PullFrameLayout
    get() = findViewById<PullFrameLayout>(R.id.pl_high_potential_mem_root)!!

val Activity.high_potential_header_view: HighPotentialHeaderView
    get() = findViewById<HighPotentialHeaderView>(R.id.high_potential_header_view)!!

val Activity.qf_high_potential_mem_list: HighPotentialTabLayout
    get() = findViewById<HighPotentialTabLayout>(R.id.qf_high_potential_mem_list)!!

val Activity.rv_high_potential_mem_list: HighPotentialMemListRecyclerView
    get() = findViewById<HighPotentialMemListRecyclerView>(R.id.rv_high_potential_mem_list)!!

val Activity.sb_high_potential_mem_list: SearchViewBar
    get() = findViewById<SearchViewBar>(R.id.sb_high_potential_mem_list)!!
