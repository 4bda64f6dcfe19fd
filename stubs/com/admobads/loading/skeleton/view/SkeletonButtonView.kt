// Stand-in for the maker's skeleton-loading view (com.admobads.loading.skeleton.view.SkeletonButtonView), which is not served here.
package com.admobads.loading.skeleton.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton

/** A plain button shown in the place of content that is loading. It draws no shimmer. */
class SkeletonButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    /** The shimmer: the view it draws on and its animator, which a plain view never starts. */
    @JvmField
    val d = Shimmer(this)

    class Shimmer(@JvmField val a: View) {
        @JvmField
        val b: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    }
}
