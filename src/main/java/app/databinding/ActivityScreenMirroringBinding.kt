/*
 * Inflates activity_screen_mirroring and collects the feature buttons, the ad cards with their
 * frames, and the toolbar house ad into one object. The home screen can then use fields instead of
 * looking views up again.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.admob.inhouseads.ToolbarHouseAdView
import com.garrovex.R
import com.google.android.material.card.MaterialCardView

/**
 * Views of activity_screen_mirroring that ScreenMirroringActivity reaches through its binding:
 * the feature buttons, the ad slots and the toolbar house ad.
 */
class ActivityScreenMirroringBinding(
    val root: View,
    val feedbackButton: View,
    val moreAppsButton: View,
    val castYoutubeButton: View,
    val castAudioButton: View,
    val castWebButton: View,
    val castPhotosButton: View,
    val castVideosButton: View,
    val castDocsButton: View,
    val shareButton: View,
    val couponButton: View,
    val mirroringButton: View,
    val webCastButton: View,
    val removeAdsButton: View,
    val menuButton: View,
    val bannerAdCard: MaterialCardView,
    val bannerAdFrame: FrameLayout,
    val nativeAdCard: MaterialCardView,
    val nativeAdFrame: FrameLayout,
    val secondNativeAdCard: MaterialCardView,
    val secondNativeAdFrame: FrameLayout,
    val toolbarHouseAd: ToolbarHouseAdView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityScreenMirroringBinding {
            // Inflated with no parent and not attached, so the caller must place root in its
            // window itself.
            val root = inflater.inflate(R.layout.activity_screen_mirroring, null, false)
            // The lookups are positional and must follow the constructor's parameter order. Most
            // parameters share the type View, so two swapped ids still compile. findViewById takes
            // its type from each parameter. A missing id gives null, and the constructor's
            // non-null parameter check then throws here, not later when the view is used.
            return ActivityScreenMirroringBinding(
                root,
                root.findViewById(R.id.feedback_button),
                root.findViewById(R.id.more_apps_button),
                root.findViewById(R.id.cast_youtube_button),
                root.findViewById(R.id.cast_audio_button),
                root.findViewById(R.id.cast_web_button),
                root.findViewById(R.id.cast_photos_button),
                root.findViewById(R.id.cast_videos_button),
                root.findViewById(R.id.cast_docs_button),
                root.findViewById(R.id.share_button),
                root.findViewById(R.id.coupon_button),
                root.findViewById(R.id.mirroring_button),
                root.findViewById(R.id.web_cast_button),
                root.findViewById(R.id.remove_ads_button),
                root.findViewById(R.id.menu_button),
                root.findViewById(R.id.banner_ad_card),
                root.findViewById(R.id.banner_ad_frame),
                root.findViewById(R.id.native_ad_card),
                root.findViewById(R.id.native_ad_frame),
                root.findViewById(R.id.second_native_ad_card),
                root.findViewById(R.id.second_native_ad_frame),
                root.findViewById(R.id.toolbar_house_ad)
            )
        }
    }
}
