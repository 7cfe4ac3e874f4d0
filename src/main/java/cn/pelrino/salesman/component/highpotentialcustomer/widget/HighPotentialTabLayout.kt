/*
 * Three toggle tabs for all, sprint and warning, with at most one checked at a time.
 * selectedPosition tracks the choice: 0 means none, and 1, 2 and 3 match the tags set on the
 * buttons. A tap either selects that tab or, if it was already selected, clears the selection. It
 * then reports the new state to the OnTabSelectListener and calls refreshTabs to redraw the
 * checked states. setDefaultSelectPosition changes the selection without notifying anyone, and
 * setOnTabSelectListener must be called before the first tap.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.pelrino.salesman.R

class HighPotentialTabLayout : LinearLayout {
    /**
     * 0 means no tab is checked. 1, 2 and 3 equal the tags of the all, sprint and warning buttons.
     */
    private var selectedPosition: Int = 0
    /**
     * Because this is lateinit, a tap before setOnTabSelectListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onTabSelectListener: OnTabSelectListener

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        LayoutInflater.from(context).inflate(R.layout.yb_salesman_wiget_highpotential_tabs, this)
        // Each tag holds the position its button stands for, and the click handlers compare it
        // with selectedPosition.
        findViewById<TabButton>(R.id.tb_high_potential_all).tag = 1
        findViewById<TabButton>(R.id.tb_high_potential_sprint).tag = 2
        findViewById<TabButton>(R.id.tb_high_potential_warning).tag = 3
        // Tapping the checked tab resets the position to 0 and reports false. Tapping any other
        // tab takes its position and reports true. Example: with sprint checked (2), tapping
        // warning sets 3 and calls onWarningSelected(true). onSprintSelected is not called, even
        // though sprint becomes unchecked.
        findViewById<TabButton>(R.id.tb_high_potential_all).setOnClickListener {
            var select = false
            if(selectedPosition != findViewById<TabButton>(R.id.tb_high_potential_all).tag as Int){
                select = true
                selectedPosition = findViewById<TabButton>(R.id.tb_high_potential_all).tag as Int
                onTabSelectListener.onAllSelected(select)
            }else{
                selectedPosition = 0
                onTabSelectListener.onAllSelected(select)
            }
            refreshTabs()
        }
        // Toggles the sprint tab the same way: 2 becomes selected, or 2 goes back to 0 with false
        // reported.
        findViewById<TabButton>(R.id.tb_high_potential_sprint).setOnClickListener {
            var select = false
            if(selectedPosition != findViewById<TabButton>(R.id.tb_high_potential_sprint).tag as Int){
                select = true
                selectedPosition = findViewById<TabButton>(R.id.tb_high_potential_sprint).tag as Int
                onTabSelectListener.onSprintSelected(select)
            }else{
                selectedPosition = 0
                onTabSelectListener.onSprintSelected(select)
            }
            refreshTabs()
        }
        // Toggles the warning tab the same way: 3 becomes selected, or 3 goes back to 0 with false
        // reported.
        findViewById<TabButton>(R.id.tb_high_potential_warning).setOnClickListener {
            var select = false
            if(selectedPosition != findViewById<TabButton>(R.id.tb_high_potential_warning).tag as Int){
                select = true
                selectedPosition = findViewById<TabButton>(R.id.tb_high_potential_warning).tag as Int
                onTabSelectListener.onWarningSelected(select)
            }else{
                selectedPosition = 0
                onTabSelectListener.onWarningSelected(select)
            }
            refreshTabs()
        }
    }
    /**
     * Redraws every button from selectedPosition so only the matching tab is checked, or none for
     * 0. A value outside 0 to 3 leaves the buttons unchanged.
     */
    fun refreshTabs(){
        when(selectedPosition){
            0 -> { //全部取消
                findViewById<TabButton>(R.id.tb_high_potential_all).setChecked(false)
                findViewById<TabButton>(R.id.tb_high_potential_sprint).setChecked(false)
                findViewById<TabButton>(R.id.tb_high_potential_warning).setChecked(false)
            }
            1 -> {  //选中全部
                findViewById<TabButton>(R.id.tb_high_potential_all).setChecked(true)
                findViewById<TabButton>(R.id.tb_high_potential_sprint).setChecked(false)
                findViewById<TabButton>(R.id.tb_high_potential_warning).setChecked(false)
            }
            2 -> {  //选中重点冲刺
                findViewById<TabButton>(R.id.tb_high_potential_all).setChecked(false)
                findViewById<TabButton>(R.id.tb_high_potential_sprint).setChecked(true)
                findViewById<TabButton>(R.id.tb_high_potential_warning).setChecked(false)
            }
            3 -> {  //选中需预警
                findViewById<TabButton>(R.id.tb_high_potential_all).setChecked(false)
                findViewById<TabButton>(R.id.tb_high_potential_sprint).setChecked(false)
                findViewById<TabButton>(R.id.tb_high_potential_warning).setChecked(true)
            }
        }
    }
    /**
     * Only the sprint and warning tabs take counts. The all tab gets none.
     */
    fun setTabNums(sprintNum: Int, warningNum: Int){
        findViewById<TabButton>(R.id.tb_high_potential_sprint).setTabNum(sprintNum)
        findViewById<TabButton>(R.id.tb_high_potential_warning).setTabNum(warningNum)
    }
    /**
     * Hiding the all tab leaves selectedPosition alone, so a selection of 1 remains.
     */
    fun setAllTabVisible(show: Boolean){
        if(show){
            findViewById<TabButton>(R.id.tb_high_potential_all).visibility = View.VISIBLE
        }else{
            findViewById<TabButton>(R.id.tb_high_potential_all).visibility = View.GONE
        }
    }
    /**
     * Sets and draws the selection without calling the listener. Only 0 to 3 change the checked
     * states.
     */
    fun setDefaultSelectPosition(position: Int){
        selectedPosition = position
        refreshTabs()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        onTabSelectListener = listener
    }
    /**
     * Each method receives true when its tab becomes checked and false when the same tab is tapped
     * again to clear it.
     */
    public interface OnTabSelectListener {
        fun onAllSelected(select: Boolean)
        fun onSprintSelected(select: Boolean)
        fun onWarningSelected(select: Boolean)
    }
}
