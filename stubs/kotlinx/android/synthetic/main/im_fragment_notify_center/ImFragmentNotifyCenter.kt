// Stand-in of the views that the Kotlin Android Extensions plugin made for layout
// im_fragment_notify_center (the plugin is gone from Kotlin 2 and no served package holds these
// generated properties): each view of the layout, looked up by its id in a fragment's view.
package kotlinx.android.synthetic.main.im_fragment_notify_center

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.pelrino.salesman.R
import cn.pelrino.salesman.component.home.widget.SlideMessageLayout
import com.titandroid.baseview.widget.PullFrameLayout

val Fragment.im_fragment_notify_center_recycler_view: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.im_fragment_notify_center_recycler_view)!!

val Fragment.pf_im_fragment_pull_frame_layout: PullFrameLayout
    get() = requireView().findViewById<PullFrameLayout>(R.id.pf_im_fragment_pull_frame_layout)!!

val Fragment.im_fragment_notify_center_slide_layout: SlideMessageLayout
    get() = requireView().findViewById<SlideMessageLayout>(R.id.im_fragment_notify_center_slide_layout)!!

val Fragment.im_fragment_notify_center_layout_search: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.im_fragment_notify_center_layout_search)!!
