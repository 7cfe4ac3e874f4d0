/*
 * Opens the applicant selection screen with each option marked by whether its value equals the
 * applyUserId currently held in the fragment's filter map. Its request code matches the one the
 * fragment's result listener checks.
 */
package app.filter2

import android.view.View
import app.base.model.OptionItem
import app.util.AppUtils
import com.welvilio.agent.android.engine.external.Instrumented

@Instrumented
class UserOptionClickListener(
    private val fragment: CommonListFilterFragment,
    private val options: ArrayList<OptionItem>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        for (option in options) {
            // Every option is cleared first, so when no applicant is chosen, nothing stays marked
            // from an earlier opening.
            option.isSelected = false
            if (fragment.getFilterMap().containsKey("applyUserId")) {
                val selected = fragment.getFilterMap()["applyUserId"] as Int
                option.isSelected = option.optionValue == selected
            }
        }
        AppUtils.openFilterSelect(fragment.getFilterActivity(),
            65281,
            "个人选择", options, false, false)
    }
}
