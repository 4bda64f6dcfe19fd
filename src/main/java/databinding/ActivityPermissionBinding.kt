/*
 * Inflates activity_permission without a parent and hands the root, plus the two card-and-frame
 * pairs for the banner and native ads, to the constructor. A missing id makes construction fail,
 * since no parameter is nullable.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garrovex.R
import com.google.android.material.card.MaterialCardView

/**
 * Views of activity_permission that Permission reaches through its binding: the banner and native
 * ad slots.
 */
class ActivityPermissionBinding(
    val root: View,
    val bannerAdContainer: MaterialCardView,
    val bannerAdPlaceholder: FrameLayout,
    val nativeAdContainer: MaterialCardView,
    val nativeAdPlaceholder: FrameLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPermissionBinding {
            // The root stays a plain View because no field needs its concrete type.
            val root = inflater.inflate(R.layout.activity_permission, null, false)
            return ActivityPermissionBinding(
                root,
                root.findViewById(R.id.banner_ad_container),
                root.findViewById(R.id.banner_ad_placeholder),
                root.findViewById(R.id.native_ad_container),
                root.findViewById(R.id.native_ad_placeholder)
            )
        }
    }
}
