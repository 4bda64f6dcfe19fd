/*
 * Hosts a tabbed video screen that pages through a ViewPager2. onCreate inflates MediaTabBinding
 * into the shared companion field, pads the root view by the system bar insets and registers the
 * back handler. It then attaches a PagerAdapter and gives the back button, both tab labels and the
 * menu button their click handlers. Each time the screen returns to the foreground, onResume
 * clears the navigation and tab flags, and onDestroy clears the shared binding.
 */
package com.garrovex

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.PagerAdapter
import app.actions.VideosClickListener
import app.actions.VideosAction
import app.ads.MediaTabBinding
import analytics.AnalyticsLogger

class Tab_Activity_videos : BaseActivity() {
    /**
     * Not read in this class; onResume sets it back to false.
     */
    var pendingNavigation = false
    var currentTitle = ""
    @JvmField var firstTabSelected = false
    @JvmField var secondTabSelected = false
    var viewPager: ViewPager2? = null
    var backButton: ImageView? = null
    var menuButton: ImageView? = null
    var firstTabText: TextView? = null
    var secondTabText: TextView? = null
    /**
     * Built when the activity is constructed, but it only takes effect once onCreate adds it to
     * the back dispatcher.
     */
    @JvmField val backCallback = ActionHandler(this, 16)

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = MediaTabBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // With edge-to-edge on, the root is padded by the status and navigation bar sizes so
        // content is not drawn under them. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Passing this activity as the lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        viewPager = findViewById(R.id.viewPager)
        firstTabText = findViewById(R.id.firstTabText)
        secondTabText = findViewById(R.id.secondTabText)
        backButton = findViewById(R.id.backImage)
        menuButton = findViewById(R.id.menuButton)
        val adapter = PagerAdapter(supportFragmentManager, lifecycle, 3)
        viewPager!!.setAdapter(adapter)

        // One listener class serves the back button and both tabs. The integer passed with each
        // instance is the only thing that tells them apart.
        backButton!!.setOnClickListener(VideosClickListener(this, 0))
        firstTabText?.setOnClickListener(VideosClickListener(this, 1))
        secondTabText?.setOnClickListener(VideosClickListener(this, 2))
        // The menu button is wired through AnalyticsLogger.onClick rather than setOnClickListener.
        AnalyticsLogger.onClick(menuButton!!, VideosAction(this, 0))
    }


    override fun onResume() {
        super.onResume()

        // These flags are reset on every resume, including a return from another screen, so the
        // next tap starts from false.
        pendingNavigation = false
        firstTabSelected = false
        secondTabSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
    companion object {
        /**
         * Shared by every instance; each onCreate overwrites it with the binding it just inflated,
         * and onDestroy clears it.
         */
        var binding : MediaTabBinding? = null
    }
}
