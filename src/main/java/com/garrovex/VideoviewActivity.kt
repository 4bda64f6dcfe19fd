/*
 * Shows the device's videos in a grid with a folder spinner above it. onCreate sets up the grid,
 * creates the shared VideoQuery if needed, and asks it for the video folders. It then puts "*All*"
 * and each folder's name into the spinner and hands the names and folders to
 * SpinnerSelectionListener. onPositionSelected turns the tapped item's path into a one-source
 * PlaybackRequest and passes it to AnalyticsLogger.launch. items is created empty in onCreate and
 * indexed directly on selection, so each position must fit its current contents.
 */
package com.garrovex

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.MultiTypeHelper
import app.actions.SpinnerSelectionListener
import app.actions.TouchListener
import app.media.PositionListener
import app.media.VideoQuery
import models.VideoFolder
import models.VideoItem
import analytics.AnalyticsLogger
import androidx.activity.enableEdgeToEdge
import playback.PlaybackRequest
import playback.PlaybackSource
import androidx.core.view.ViewCompat

class VideoviewActivity : BaseActivity(), PositionListener {
    /**
     * Null until onCreate runs; onPositionSelected dereferences it with !!, so a selection
     * arriving earlier throws.
     */
    var items: ArrayList<VideoItem>? = null

    var recyclerView: RecyclerView? = null
    var backButton: ImageView? = null
    val backCallback = ActionHandler(this, 22)

    companion object {
        // A single static field shared by every instance, so each onCreate overwrites it; reading
        // it before the first onCreate throws UninitializedPropertyAccessException.
        lateinit var spinner: Spinner
    }

    override fun onPositionSelected(position: Int) {
        // An out-of-range position throws IndexOutOfBoundsException, and a video without a path
        // throws NullPointerException.
        val mediaPath = items!![position].path!!
        val sources = ArrayList<PlaybackSource>()
        sources.add(PlaybackSource(mediaPath))
        val request = PlaybackRequest(mediaPath, sources)
        AnalyticsLogger.launch(this, request)
    }

    protected override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        enableEdgeToEdge()
        setContentView(R.layout.activity_gallery)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            MultiTypeHelper(2)
        )

        onBackPressedDispatcher.addCallback(
            this,
            backCallback
        )


        // A view holds only one apply-insets listener, so this call replaces the
        // MultiTypeHelper(2) set a few lines above.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            MultiTypeHelper(3)
        )
        recyclerView = findViewById(R.id.recyclerView)
        backButton = findViewById(R.id.About)
        spinner = findViewById(R.id.spinner)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setItemViewCacheSize(20)
        recyclerView!!.isDrawingCacheEnabled = true
        recyclerView!!.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        val metrics: android.util.DisplayMetrics = resources.displayMetrics
        // Converts the screen width to dp and allows about 120 dp per column, rounded to nearest.
        // For example, 1080 px at density 2.625 gives 411.4 dp; 411.4 / 120 + 0.5 = 3.93, so 3
        // columns. An 800 dp tablet gives 7.
        val spanCount = (metrics.widthPixels /metrics.density / 120f + 0.5).toInt()
        recyclerView!!.layoutManager = GridLayoutManager(this, spanCount)
        items = ArrayList()
        val folders: ArrayList<VideoFolder> = ArrayList<VideoFolder>()
        // The "*All*" entry sits at index 0, so the queried folders start at index 1 in the
        // spinner.
        folders.add(VideoFolder().apply { name = "*All*" })
        // Creates the VideoQuery singleton on first use with this activity as its context; later
        // activities reuse that instance.
        if (VideoQuery.instance == null) VideoQuery.instance = VideoQuery(this)
        val instance: VideoQuery = VideoQuery.instance!!
        folders.addAll(instance.queryVideoFolders(VideoQuery.contentUri))
        val names: ArrayList<String> = ArrayList<String>()
        var i: Int = 0
        // names is built index for index from folders, so a spinner position points to the folder
        // at the same index.
        while (i < folders.size) {
            names.add(folders.get(i).name)
            i++
        }
        val dataAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            this,
            R.layout.row_sp_video,
            names
        )
        spinner.adapter = dataAdapter
        spinner.onItemSelectedListener = SpinnerSelectionListener(this, names, folders, 1)
        spinner.setOnTouchListener(TouchListener(1))
        backButton!!.setOnClickListener(ClickActionListener(this, 10))
    }

    override fun onResume() {
        super.onResume()
        Log.e("spinner", "Resume")
    }
}
