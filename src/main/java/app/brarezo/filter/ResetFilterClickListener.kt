/*
 * Handles the reset button for BrareZoStoreFilterFragment. It removes seven filter keys from the
 * owner's filterMap: four keyed by selector tags and three by fixed names. It then clears the
 * owner's selectors and reports onFilterChanged(null). Any other keys in the map are kept.
 */
package app.brarezo.filter

import android.view.View
import com.welvilio.agent.android.engine.external.Instrumented

@Instrumented
class ResetFilterClickListener(val owner: BrareZoStoreFilterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        //重置
        owner.filterMap.remove(owner.brareZoSelectorView.tag.toString())
        owner.filterMap.remove(owner.storeTypeSelectView.tag.toString())
        owner.filterMap.remove(owner.divisionJumpSelectView.tag as String)
        owner.filterMap.remove(owner.capitalTypeSelectView.tag as String)
        owner.filterMap.remove("capitalStoreTagList")
        owner.filterMap.remove("capitalSotrePersonaList")
        owner.filterMap.remove("capitalIncentiveList")

        owner.brareZoSelectorView.clearSelection()
        owner.brareZoSelectorView.refresh()
        // The division picker is only cleared, while the other selectors are also refreshed.
        owner.divisionJumpSelectView.clearSelection()
        owner.storeTypeSelectView.clearSelection()
        owner.storeTypeSelectView.refresh()
        owner.capitalTypeSelectView.clearSelection()
        owner.capitalTypeSelectView.refresh()

        owner.capitalStoreTagSelectView.clearSelection()
        owner.capitalStoreTagSelectView.refresh()
        owner.capitalPersonalSelectView.clearSelection()
        owner.capitalPersonalSelectView.refresh()
        owner.capitalIncentiveSelectView.clearSelection()
        owner.capitalIncentiveSelectView.refresh()
        // Listeners are notified after the map and views are reset, with null as the argument.
        owner.filterCallback?.onFilterChanged(null)
    }
}
