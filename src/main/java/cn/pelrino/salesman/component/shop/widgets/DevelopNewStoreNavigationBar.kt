/*
 * Inflates a navigation bar layout into this LinearLayout, checks that its back icon, add label
 * and title exist, and wires them into a binding and click listeners. It also adjusts the host
 * window's status bar when the context is an Activity. Everything runs once from init through
 * bindViews, which throws NullPointerException naming the first required view it cannot find. The
 * url property forwards later changes to the popup window created during binding, and updateCount
 * refreshes the title text and the add label's visibility.
 */
package cn.pelrino.salesman.component.shop.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.core.shop.develop.newstore.widget.DevelopNewStorePopupWindow
import app.core.shop.develop.newstore.widget.NavigationBackClickListener
import app.core.shop.develop.newstore.widget.NavigationAddClickListener
import app.core.shop.databinding.DevelopNewStoreNavigationBarBinding

import cn.pelrino.salesman.R

class DevelopNewStoreNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Stays null until bindViews has found all three child views, so every access goes through
     * safe calls.
     */
    var binding: DevelopNewStoreNavigationBarBinding? = null
    var popupWindow: DevelopNewStorePopupWindow? = null

    /**
     * The initializer runs before init, so the popup is first built with this empty value.
     */
    var url: String = ""
        set(url) {
            field = url
            // Before bindViews creates the popup this is a no-op, and later assignments reach the
            // existing popup.
            popupWindow?.url = url
        }

    init { bindViews() }

    private fun bindViews() {
        // Inflated without attaching and then added explicitly, so the inflated root becomes this
        // bar's single child.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.newstore_include_navigation_bar_layout, this, false
        )
        addView(view)
        val ivDevelopNewStoreBack = view.findViewById<ImageView>(R.id.iv_develop_new_store_back)
        if (ivDevelopNewStoreBack != null) {
            val tvDevelopNewStoreAdd = view.findViewById<TextView>(R.id.tv_develop_new_store_add)
            if (tvDevelopNewStoreAdd != null) {
                val tvDevelopNewStoreTitle =
                    view.findViewById<TextView>(R.id.tv_develop_new_store_title)
                if (tvDevelopNewStoreTitle != null) {
                    binding = DevelopNewStoreNavigationBarBinding(view as LinearLayout, ivDevelopNewStoreBack, tvDevelopNewStoreAdd, tvDevelopNewStoreTitle)
                    // Transparent status bar with dark status bar icons
                    if (this.getContext() is Activity) {
                        val window: Window? = (this.getContext() as Activity).window
                        window!!.clearFlags(67108864)
                        window!!.addFlags(-0x80000000)
                        window.setStatusBarColor(this.getContext().getColor(R.color.transparent))
                        val decorView: View = (this.getContext() as Activity).window.decorView
                        decorView.setSystemUiVisibility(8192)
                    }
                    // With count 0 and mine true the add label starts hidden.
                    updateCount(0, true)
                    popupWindow = DevelopNewStorePopupWindow(context, url)
                    // Filling and stroking the glyph outlines at 0.6 draws the title slightly
                    // heavier than its normal weight.
                    binding?.tvDevelopNewStoreTitle?.paint?.style = Paint.Style.FILL_AND_STROKE
                    binding?.tvDevelopNewStoreTitle?.paint?.strokeWidth = 0.6f
                    binding?.ivDevelopNewStoreBack?.setOnClickListener(NavigationBackClickListener(this))
                    binding?.tvDevelopNewStoreAdd?.setOnClickListener(NavigationAddClickListener(this))
                    return
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus("tvDevelopNewStoreTitle")
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus("tvDevelopNewStoreAdd")
            )
        }
        throw NullPointerException("Missing required view with ID: ".plus("ivDevelopNewStoreBack"))
    }

    fun updateCount(count: Int, mine: Boolean) {
        // The count fills the placeholder in the develop_new_store string resource.
        binding?.tvDevelopNewStoreTitle?.text = String.format(context.getString(R.string.develop_new_store), count)
        // For example, count 0 with mine false shows the label, and count 0 with mine true hides
        // it.
        if (count > 0 || !mine) {
            binding?.tvDevelopNewStoreAdd?.visibility = View.VISIBLE
        } else {
            binding?.tvDevelopNewStoreAdd?.visibility = View.GONE
        }
    }
}
