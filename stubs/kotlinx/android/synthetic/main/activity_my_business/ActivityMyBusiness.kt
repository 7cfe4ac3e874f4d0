// Stand-in of the views that the Kotlin Android Extensions plugin made for layout
// activity_my_business (the plugin is gone from Kotlin 2 and no served package holds these
// generated properties): each view of the layout, looked up by its id in an activity.
package kotlinx.android.synthetic.main.activity_my_business

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import cn.pelrino.salesman.R
import cn.pelrino.salesman.base.widgets.SearchViewBar
import cn.pelrino.salesman.component.mybusiness.widgets.MyBusinessRecyclerview
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar

val Activity.my_business_recycler_view: MyBusinessRecyclerview
    get() = findViewById<MyBusinessRecyclerview>(R.id.my_business_recycler_view)!!

val Activity.searchView: SearchViewBar
    get() = findViewById<SearchViewBar>(R.id.searchView)!!

val Activity.filterbar: CommonFilterBar
    get() = findViewById<CommonFilterBar>(R.id.filterbar)!!

val Activity.drawer_layout: DrawerLayout
    get() = findViewById<DrawerLayout>(R.id.drawer_layout)!!
