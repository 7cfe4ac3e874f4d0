package app.salesman.core.component.highpotential.listener

import com.titandroid.baseview.widget.PullFrameLayout

/**
 * The member list's pull frame tells the height of its head (the header view) as it changes. The
 * list below fills what is left by its own layout, so nothing else has to follow the size.
 */
object MemExtraViewSizeListener : PullFrameLayout.OnExtraViewSizeChangeListener {
    override fun onExtraViewSizeChange(height: Int) {
    }
}
