// Stand-in for the maker's in-house ad library (com.admob.inhouseads.ToolbarHouseAdView), which is not served here.
package com.admob.inhouseads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.admob.inhouseads.data.ToolbarHouseAdModel

/** The toolbar's house-ad slot. Like the other ad stand-ins it shows no ad: the slot stays hidden. */
class ToolbarHouseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Shows no ad and reports no event; the slot is hidden. */
    fun loadIcon(model: ToolbarHouseAdModel?, fallback: ToolbarHouseAdModel, onEvent: (String) -> Unit) {
        visibility = View.GONE
    }
}
