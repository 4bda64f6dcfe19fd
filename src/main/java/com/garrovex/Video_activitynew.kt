/*
 * Shows the videos of one folder in a grid and plays the one the user taps. The folder's index
 * arrives as the intent extra Position and is looked up in RecentItemsFragment.items. That
 * folder's videos are stored in RecentItemsFragment.allItems and handed to a GridAdapter, with
 * this activity as its PositionListener. A tap records the index, sets the action to "video" and
 * shows an ad with a VideoActivityCallback. handleAction later reads allItems at that index and
 * launches playback. canSelect blocks further taps until the next onResume.
 */
package com.garrovex

import app.audio.player.GridAdapter
import app.ads.AdManager
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.VideoActivityCallback
import playback.PlaybackSource
import playback.PlaybackRequest
import app.fragments.RecentItemsFragment
import app.media.PositionListener
import models.VideoFolder
import analytics.AnalyticsLogger
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class Video_activitynew : BaseActivity(), PositionListener {

    var videoList: RecyclerView? = null
    var backButton: ImageView? = null
    var selectedAction = ""
    var selectedIndex = 0
    var canSelect = true
    val backCallback = ActionHandler(this, 21)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_video_newapperence)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        videoList = findViewById(R.id.videolist)
        backButton = findViewById(R.id.backButton)
        val metrics = this.resources.displayMetrics
        val dpWidth = metrics.widthPixels / metrics.density
        // The column count is the width in dp divided by 120, rounded to the nearest integer. For
        // example, 1080 px at density 2.625 is about 411 dp; 411 / 120 + 0.5 ≈ 3.93, which
        // truncates to 3 columns.
        val columnCount = (dpWidth / 120f + 0.5).toInt()
        videoList?.layoutManager = GridLayoutManager(this, columnCount)
        val intentBundle = intent.extras
        // The value is -1 only when the intent has no extras at all. If extras exist but lack
        // Position, Bundle.getInt returns 0.
        val position = intentBundle?.getInt("Position") ?: -1
        val videosFolders = RecentItemsFragment.items

        if (position != -1 && videosFolders != null && position < videosFolders.size) {
            // The stored item is cast to VideoFolder; an item of any other type throws
            // ClassCastException.
            val videosFolder = RecentItemsFragment.items!![position] as VideoFolder
            // The folder's list is stored in a shared static field so handleAction can index this
            // same list later.
            RecentItemsFragment.allItems = videosFolder.videos
            val videoAdapter = GridAdapter(this, videosFolder.videos!!, this)

            videoList?.adapter = videoAdapter
        } else {
            // The grid is left without an adapter, so it shows nothing.
            Log.e("Video_activitynew", "Invalid position or videosFolders is null")
        }

        backButton?.setOnClickListener(ClickActionListener(this, 9))


    }

    override fun onPositionSelected(position: Int) {
        // Accepts one tap and then ignores the rest until onResume sets the flag back to true.
        if (canSelect){
            canSelect=false
            selectedIndex=position
            selectedAction="video"
            // This method does not call handleAction itself; what happens next is left to
            // VideoActivityCallback(this, 0).
            AdManager.showAd(
                AdManager.getInstance(),
                this,
                VideoActivityCallback(this, 0)
            )

        }
    }


    override fun onResume() {
        super.onResume()
        Log.e("spinner", "Resume")
        // Selection is re-enabled whenever the screen returns, for example after playback or the
        // ad closes.
        canSelect=true
    }

    fun handleAction(){
        if (selectedAction == "video") {
            // Reads the shared static list using selectedIndex from onPositionSelected. Whichever
            // screen wrote allItems last decides what is read.
            val video = RecentItemsFragment.allItems!![selectedIndex]
            val filePath: String = video.path!!
            val sources = ArrayList<PlaybackSource>()
            // The playback request is given a one-element source list holding the same path.
            sources.add(PlaybackSource(filePath))
            AnalyticsLogger.launch( this,
                PlaybackRequest(filePath, sources))
            return
        }

        // "back" just closes the screen; any other action does nothing.
        if (selectedAction == "back") {
            finish()
            return
        }

    }
}
