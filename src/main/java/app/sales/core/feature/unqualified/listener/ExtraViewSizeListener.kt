package app.sales.core.feature.unqualified.listener

import com.titandroid.baseview.widget.PullFrameLayout

/**
 * The pull frames' extra-view size listener: the pages keep their layout as the head view
 * resizes, so a size change asks nothing of them.
 */
object ExtraViewSizeListener : PullFrameLayout.OnExtraViewSizeChangeListener {
    override fun onExtraViewSizeChange(height: Int) {
    }
}
