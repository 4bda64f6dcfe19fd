/*
 * Runs an intro carousel: it inflates the layout, checks each expected view and builds a
 * GuideBinding. It then fills a PagerAdapter with the slides from getSlides and registers
 * IntroPageChangeListener on the pager. The next button is wired through AnalyticsLogger with
 * IntroAction, and a native ad is requested once per instance into the ad card. When the companion
 * source is "splash", ScreenMirroringController.adCheckInterval caps the slide count and the
 * unused page dots are hidden. System back is consumed without any action.
 */
package com.garrovex

import app.actions.BaseActivity
import app.actions.IntroAction
import app.actions.IntroPageChangeListener
import app.actions.PagerAdapter
import ads.AdLoader
import ads.AdType
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import guide.GuideBinding
import analytics.AnalyticsLogger
import slides.SlideOne
import slides.SlideThree
import slides.SlideTwo
import storage.TinyDB
import views.ViewFinder

class IntroActivity : BaseActivity() {
    var pagerAdapter: PagerAdapter? = null
    @JvmField
    var binding: GuideBinding? = null
    @JvmField
    var lastPageIndex = 2
    lateinit var tinyDB: TinyDB
    @JvmField
    var adShown = false

    companion object {
        @JvmField
        var source: String = ""

        const val TAG = "IntroActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        val rootView = layoutInflater.inflate(R.layout.activity_intro_activity, null, false)


        var resId = R.id.intro_content_layout
        // Each lookup throws with the resource name if the view is absent. This first result is
        // discarded, so it only asserts that the view exists.
        ViewFinder.findView<ConstraintLayout>(resId, rootView) ?: throw NullPointerException(
            "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
        )
        resId = R.id.view1
        val dot1 =
            ViewFinder.findView<ImageView?>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.view2
        val dot2 =
            ViewFinder.findView<ImageView?>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.view3
        val dot3 =
            ViewFinder.findView<ImageView?>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.adLayout
        val adLayout =
            ViewFinder.findView<ConstraintLayout>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.nativeAdFrame
        val adFrame =
            ViewFinder.findView<FrameLayout>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.nativeAdCard
        val adCard =
            ViewFinder.findView<MaterialCardView>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.btn_next
        val btnNext =
            ViewFinder.findView<MaterialButton>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        resId = R.id.viewPagerimage
        val viewPager =
            ViewFinder.findView<ViewPager2>(resId, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(resId)}"
            )
        val rootLayout = rootView as ConstraintLayout
        binding = GuideBinding(
            rootLayout, dot1, dot2, dot3, adLayout,
            adFrame, adCard, btnNext, viewPager, 3
        )

        setContentView(rootLayout)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        tinyDB = TinyDB(this)
        // Runs after binding is assigned, so the ad views it reads are available.
        showNativeAd()

        binding?.let {

            // Called after binding exists so the dot visibility changes inside getSlides take
            // effect.
            val slides = getSlides()
            pagerAdapter = PagerAdapter(supportFragmentManager, lifecycle, 1)
            pagerAdapter?.slides = slides
            (it.introPager as ViewPager2).adapter = pagerAdapter
            // Calls getSlides a second time, which creates new fragments. The size matches the
            // first call as long as source and adCheckInterval have not changed in between.
            lastPageIndex = getSlides().lastIndex

            AnalyticsLogger.onClick(
                it.nextButton,
                IntroAction(
                    this, 0
                )
            )

            // Receives both this activity and the binding so page changes can update the views.
            val pageChangeListener = IntroPageChangeListener(this, it)
            binding?.let { current ->
                (current.introPager as ViewPager2).registerOnPageChangeCallback(pageChangeListener)
            }
        }
    }

    fun getSlides(): List<Fragment> {
        var slides = listOf(
            *arrayOf<Fragment>(
                SlideOne(),
                SlideTwo(),
                SlideThree()
            )
        )
        // Example: adCheckInterval 2 gives take(2), so SlideOne and SlideTwo remain, the third dot
        // is hidden and lastPageIndex becomes 1. Values above 3 are capped at 3, and 0 yields an
        // empty list with lastPageIndex -1.
        if (source == "splash") {
            slides = slides.take(
                ScreenMirroringController.adCheckInterval.toInt().coerceAtMost(slides.size)
            )
        }
        // Dot visibility changes only for the splash source; otherwise the layout's own visibility
        // stays.
        if (source == "splash") {
            binding?.let {
                it.secondDot.visibility = if (slides.size >= 2) View.VISIBLE else View.GONE
                it.thirdDot.visibility = if (slides.size >= 3) View.VISIBLE else View.GONE
            }
        }
        return slides
    }

    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(
        true
    ) {
        // Enabled with an empty body, so back presses on the intro do nothing.
        override fun handleOnBackPressed() {
        }

    }

    fun showNativeAd() {
        Log.d("showadcalled", "Show Ad is called Before")
        if (adShown) return
        adShown = true
        Log.d("showadcalled", "Show Ad is called After")
        // The ad container is made visible only when the controller is initialized, but the load
        // below runs either way.
        if (ScreenMirroringController.isInitialized) {
            binding?.let { it.adLayout.visibility = View.VISIBLE }
        }
        binding?.let {
            val adLoader = AdLoader(this, it.nativeAdCard as MaterialCardView, it.nativeAdFrame as FrameLayout)
            // When adPlacements is null, load receives a null native ad.
            val nativeAd = ScreenMirroringController.adPlacements?.getHtuBottom()
            adLoader.load(nativeAd, AdType.NATIVE)
        }
    }
}
