/*
 * Shows a photos screen built around a ViewPager2 fed by PagerAdapter, with a back arrow, back and
 * connect labels, and a cast button. onCreate checks the layout and stores the card and container
 * views in the companion binding. It then looks the controls up again and wires them to
 * PhotosClickListener and PhotosAction. handleSelectedAction acts on the selectedAction string:
 * back finishes and connect opens Cast_Activity. The click and tab flags are public fields reset
 * in onResume, so each return to the screen starts with them cleared.
 */
package com.garrovex

import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import androidx.activity.enableEdgeToEdge
import app.compat.MultiCallback
import app.ads.MediaTabBinding
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.PagerAdapter
import app.actions.PhotosAction
import app.actions.PhotosClickListener
import androidx.core.view.ViewCompat
import views.ViewFinder

class Tab_Activity_photos : BaseActivity() {
    @JvmField var viewPager: ViewPager2? = null
    var backButton: ImageView? = null
    var castButton: ImageView? = null
    var backLabel: TextView? = null
    var connectLabel: TextView? = null
    companion object {
        /**
         * A companion lateinit, so it is shared by all instances and holds the views of the most
         * recently created screen; reading it before any onCreate throws.
         */
        lateinit var binding: MediaTabBinding
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(R.layout.activity_tab_photos, null, false)
        // Bind the layout's views; the id of the first missing one goes into the exception
        var missingId = R.id.interstitial
        // Views that are only checked (labels, back arrow, cast button, header, tabs, toolbar,
        // pager) still abort onCreate when absent. Only the two cards and two native containers,
        // plus the root, go into MediaTabBinding.
        val holder = run {
            val interstitialCard =
                ViewFinder.findChild(R.id.interstitial, view) as MaterialCardView? ?: return@run null
            missingId = R.id.interstitial1
            val secondInterstitialCard =
                ViewFinder.findChild(R.id.interstitial1, view) as MaterialCardView? ?: return@run null
            missingId = R.id.topNativeContainerInShare
            val nativeContainer =
                ViewFinder.findChild(R.id.topNativeContainerInShare, view) as FrameLayout? ?: return@run null
            missingId = R.id.topNativeContainerInShare1
            val secondNativeContainer =
                ViewFinder.findChild(R.id.topNativeContainerInShare1, view) as FrameLayout? ?: return@run null
            missingId = R.id.btnConnect
            if ((ViewFinder.findChild(R.id.btnConnect, view) as TextView?) == null) return@run null
            missingId = R.id.tvBack
            if ((ViewFinder.findChild(R.id.tvBack, view) as TextView?) == null) return@run null
            missingId = R.id.iv_back
            if ((ViewFinder.findChild(R.id.iv_back, view) as ImageView?) == null) return@run null
            // A root of any other type throws ClassCastException instead of the missing-view
            // exception.
            val root = view as ConstraintLayout
            missingId = R.id.cast_button
            if ((ViewFinder.findChild(R.id.cast_button, view) as ImageView?) == null) return@run null
            missingId = R.id.photos_header_layout
            if ((ViewFinder.findChild(R.id.photos_header_layout, view) as RelativeLayout?) == null) return@run null
            missingId = R.id.photos_tabs_layout
            if ((ViewFinder.findChild(R.id.photos_tabs_layout, view) as ConstraintLayout?) == null) return@run null
            missingId = R.id.photos_toolbar
            if ((ViewFinder.findChild(R.id.photos_toolbar, view) as Toolbar?) == null) return@run null
            missingId = R.id.view_pager
            if ((ViewFinder.findChild(R.id.view_pager, view) as ViewPager2?) == null) return@run null
            MediaTabBinding(root, interstitialCard, secondInterstitialCard, nativeContainer, secondNativeContainer)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        binding = holder
        setContentView(view)
        val mainView = findViewById<View>(R.id.main)
        val insetsListener = MultiCallback(25)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainView,
            insetsListener
        )

        onBackPressedDispatcher.addCallback(this, backCallback)
        // Each id here was already required by the check above, which is why the !! uses below
        // hold after setContentView.
        viewPager = findViewById(R.id.view_pager)
        backButton = findViewById(R.id.iv_back)
        castButton = findViewById(R.id.cast_button)
        backLabel = findViewById(R.id.tvBack)
        connectLabel = findViewById(R.id.btnConnect)



        val adapter = PagerAdapter(
            supportFragmentManager,
            lifecycle, 2
        )
        viewPager!!.setAdapter(adapter)
        backButton!!.setOnClickListener(PhotosClickListener(this, 0))
        backLabel?.setOnClickListener(PhotosClickListener(this, 1))
        connectLabel?.setOnClickListener(PhotosClickListener(this, 2))

        AnalyticsLogger.onClick(castButton!!, PhotosAction(this, 0))
    }
    /**
     * Initialised at construction, so it exists when onCreate registers it despite being declared
     * after onCreate.
     */
    @JvmField val backCallback = ActionHandler(this, 15)

    /**
     * Runs on every return to the foreground, so values left by an earlier visit are cleared.
     */
    override fun onResume() {
        super.onResume()
        clickLocked = false
        firstTabSelected = false
        secondTabSelected = false
    }
    /**
     * Acts only on back, which finishes, and connect, which starts Cast_Activity and keeps this
     * screen on the back stack; any other value does nothing.
     */
    fun handleSelectedAction() {
        when (selectedAction) {
            "back" -> {
                finish()
            }
            "connect" -> {
                startActivity(Intent(this, Cast_Activity::class.java))
            }
        }
    }

    /**
     * Read by handleSelectedAction, whose branch depends on it; it starts empty.
     */
    @JvmField var selectedAction: String = ""
    @JvmField var firstTabSelected = false
    @JvmField var secondTabSelected = false
    @JvmField var clickLocked = false


}
