/*
 * Hosts a two-tab audio screen whose songs and albums labels switch a shared ViewPager2. onCreate
 * inflates the layout by hand and confirms that twelve child views exist, in a fixed order. Only
 * then does it build a MediaTabBinding, kept in the companion so it can be reached without an
 * instance until onDestroy clears it. Volume keys are swallowed, and the three tap flags are
 * cleared on each resume. handleNavigation turns the action string into finishing the screen or
 * opening Cast_Activity.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.AudioActionTask
import app.actions.AudioTabClickListener
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.PagerAdapter
import analytics.AnalyticsLogger
import app.ads.MediaTabBinding
import views.ViewFinder

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.card.MaterialCardView

class Audio_Activity : BaseActivity() {
    private var connectButton: ImageView? = null
    @JvmField var connectTapped = false
    private var songsTab: TextView? = null
    private var albumsTab: TextView? = null
    private var backButton: ImageView? = null
    @JvmField var songsTabTapped = false
    @JvmField var albumsTabTapped = false

    companion object {
        /**
         * One slot shared by every instance: it is null until an onCreate passes all view checks,
         * and onDestroy sets it back to null.
         */
        @JvmField
        var binding: MediaTabBinding? = null
    }

    /**
     * Both volume keys return true for down and up events alike, so super.dispatchKeyEvent never
     * sees them and their default handling does not run; every other key goes to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_UP) {
                    Log.e("uppp", "vol+")
                    // This is a held-time test on release: with a long-press timeout of 400 ms, a
                    // key held from downTime 1000 to eventTime 1500 gives 500, which passes and
                    // logs a second time.
                    if (event.eventTime - event.downTime > ViewConfiguration.getLongPressTimeout()) {
                        Log.e("uppp", "vol+")
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_UP) {
                    Log.e("uppp", "vol-")
                    if (event.eventTime - event.downTime > ViewConfiguration.getLongPressTimeout()) {
                        Log.e("uppp", "vol-")
                    }
                }
                return true
            }

            else -> return super.dispatchKeyEvent(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated with no parent; it becomes the content only through setContentView(rootLayout),
        // once every check has passed.
        val view = layoutInflater.inflate(R.layout.activity_audio, null, false)
        // Every required child view must be present, otherwise the id of the missing one is reported
        var id = R.id.Adaptive_banner
        val bannerCard = ViewFinder.findChild(id, view) as MaterialCardView?
        if (bannerCard != null) {
            id = R.id.Adaptive_medium
            val mediumCard = ViewFinder.findChild(id, view) as MaterialCardView?
            if (mediumCard != null) {
                id = R.id.preload_native_2
                val nativeFrame = ViewFinder.findChild(id, view) as FrameLayout?
                if (nativeFrame != null) {
                    id = R.id.preload_banner
                    val bannerFrame = ViewFinder.findChild(id, view) as FrameLayout?
                    if (bannerFrame != null) {
                        id = R.id.Album
                        if ((ViewFinder.findChild(id, view) as TextView?) != null) {
                            id = R.id.artist_name_main
                            if ((ViewFinder.findChild(id, view) as TextView?) != null) {
                                id = R.id.bg_art
                                if ((ViewFinder.findChild(id, view) as ImageView?) != null) {
                                    id = R.id.view_pager
                                    if ((ViewFinder.findChild(id, view) as ViewPager2?) != null) {
                                        id = R.id.id_landscape_container_box_id
                                        if ((ViewFinder.findChild(id, view) as ConstraintLayout?) != null) {
                                            id = R.id.backgroundive
                                            if ((ViewFinder.findChild(id, view) as ImageView?) != null) {
                                                // The root of the layout itself must be a
                                                // ConstraintLayout, or this cast throws
                                                // ClassCastException.
                                                val rootLayout = view as ConstraintLayout
                                                id = R.id.main_id_frame_box
                                                if ((ViewFinder.findChild(id, view) as ConstraintLayout?) != null) {
                                                    id = R.id.toolbar
                                                    if ((ViewFinder.findChild(id, view) as Toolbar?) != null) {
                                                        // Only the two cards and the two frames go into the
                                                        // binding, together with the root; several of the
                                                        // other checked views are fetched again with
                                                        // findViewById below.
                                                        binding = MediaTabBinding(rootLayout, bannerCard, mediumCard, nativeFrame, bannerFrame)
                                                        setContentView(rootLayout)
                                                        // With edge-to-edge drawing, the view with id main
                                                        // is padded by the system-bar insets so that its
                                                        // content stays clear of the status and navigation
                                                        // bars.
                                                        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
                                                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                                            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                                                            insets
                                                        }
                                                        // Registered with this activity as the lifecycle
                                                        // owner, so the callback is active only while the
                                                        // activity is at least started, and it is removed on
                                                        // destroy.
                                                        onBackPressedDispatcher.addCallback(this, backCallback)
                                                        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
                                                        this.connectButton = findViewById(R.id.bg_art)
                                                        this.songsTab = findViewById(R.id.artist_name_main)
                                                        this.albumsTab = findViewById(R.id.Album)
                                                        val sharedPreference = getSharedPreferences("AppSharedScreen", MODE_PRIVATE)
                                                        sharedPreference.edit()
                                                        this.backButton = findViewById(R.id.backgroundive)
                                                        val dialog = Dialog(this)

                                                        viewPager.adapter = PagerAdapter(
                                                            supportFragmentManager, lifecycle, 0
                                                        )
                                                        // Both tab listeners get this same viewPager and
                                                        // differ only in their last argument: 0 for the
                                                        // songs label and 1 for the albums label.
                                                        songsTab?.setOnClickListener(
                                                            AudioTabClickListener(
                                                                this,
                                                                viewPager,
                                                                0
                                                            )
                                                        )
                                                        albumsTab?.setOnClickListener(
                                                            AudioTabClickListener(
                                                                this,
                                                                viewPager,
                                                                1
                                                            )
                                                        )

                                                        backButton!!.setOnClickListener(
                                                            ClickActionListener(
                                                                this@Audio_Activity,
                                                                1
                                                            )
                                                        )

                                                        // The bg_art image gets its click through
                                                        // AnalyticsLogger.onClick with an AudioActionTask,
                                                        // rather than through a direct setOnClickListener.
                                                        AnalyticsLogger.onClick(connectButton!!, AudioActionTask(this, 0))
                                                        // Returning here is the only way past the throw
                                                        // below.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form, so the exception names
        // the first view that was missing.
        val missingId: String? = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Runs on every return to the foreground, including the first start right after onCreate, so
     * the flags start false each time.
     */
    override fun onResume() {
        super.onResume()
        connectTapped = false
        songsTabTapped = false
        albumsTabTapped = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared binding so that the companion does not keep this destroyed activity's
        // views.
        binding = null
    }

    /**
     * Read by handleNavigation: "back" finishes this activity, "connect" opens Cast_Activity on
     * top of it, and any other value, including the empty default, does nothing.
     */
    @JvmField var action = ""
    fun handleNavigation() {
        when (action) {
            "back" -> {
                this.finish()
            }

            "connect" -> {
                val intent = Intent(this@Audio_Activity, Cast_Activity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Built during construction, before onCreate registers it; its 1 matches the code given to the
     * ClickActionListener on the back image.
     */
    val backCallback = ActionHandler(
        this@Audio_Activity,
        1
    )
}
