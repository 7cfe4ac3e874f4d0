// Stand-in of the views that the Kotlin Android Extensions plugin made for layout
// blank_note_complaint_fragment (the plugin is gone from Kotlin 2 and no served package holds these
// generated properties): each view of the layout, looked up by its id in a fragment's view.
package kotlinx.android.synthetic.main.blank_note_complaint_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.pelrino.salesman.R
import lib.framework.widget.refresh.PullRefreshLayout

val Fragment.rv_blank_note_complaint_list: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.rv_blank_note_complaint_list)!!

val Fragment.pull_to_refresh_blank_note_complaint_list: PullRefreshLayout
    get() = requireView().findViewById<PullRefreshLayout>(R.id.pull_to_refresh_blank_note_complaint_list)!!
