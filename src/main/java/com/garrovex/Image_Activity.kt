/*
 * Shows device images in a four-column grid and lets the user pick an album from a spinner. The
 * spinner's first entry is "*All*", followed by the folders returned by the shared ImageQuery.
 * Album selection goes through SpinnerSelectionListener, which receives both the names and the
 * folder list, so a spinner position maps to the same index in each. The spinner and a click lock
 * live in the companion, so every instance shares them, and onResume clears the lock.
 */
package com.garrovex

import app.actions.BaseActivity
import app.actions.SpinnerSelectionListener
import app.actions.TouchListener
import app.audio.player.GridAdapter
import app.audio.player.ImageSelectCallback
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageQuery
import models.ImageFolder

class Image_Activity : BaseActivity(), ImageSelectCallback {
    companion object {
        /**
         * Assigned in each onCreate; reading it before any instance has run onCreate throws.
         */
        lateinit var albumSpinner: Spinner
        /**
         * Set back to false each time an instance resumes.
         */
        @JvmField var clickLocked: Boolean = false
    }

    var backButton: ImageView? = null

    /**
     * Created disabled, so it does not intercept back presses and default back handling applies
     * unless something enables it.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    var imageAdapter: GridAdapter? = null

    var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.activity_image)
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

        val preferences: SharedPreferences = getSharedPreferences("AppSharedScreen", MODE_PRIVATE)
        preferences.edit()

        recyclerView = findViewById<RecyclerView?>(R.id.imageRecyclerView)
        albumSpinner = findViewById<Spinner>(R.id.albumSpinner)


        backButton = findViewById<ImageView?>(R.id.image_back_button)


        Handler(Looper.getMainLooper())

        recyclerView!!.setHasFixedSize(true)
        // Keeps up to 20 off-screen item views before they pass to the recycled view pool.
        recyclerView!!.setItemViewCacheSize(20)
        recyclerView!!.setDrawingCacheEnabled(true)
        recyclerView!!.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)




        recyclerView!!.setLayoutManager(GridLayoutManager(this, 4))

        val defaultFolder: ImageFolder = ImageFolder()
        // Placeholder entry at index 0 with an empty image list, so spinner position 0 always
        // exists even when the query returns no folders.
        defaultFolder.name = "*All*"
        defaultFolder.images = ArrayList()

        val folderList: MutableList<ImageFolder?> = mutableListOf<ImageFolder?>()
        folderList.add(defaultFolder)

        // Created lazily with this activity as its argument and reused on later visits while the
        // instance stays set.
        if (ImageQuery.instance == null) {
            ImageQuery.instance = ImageQuery(this)
        }

        folderList.addAll(ImageQuery.instance!!.queryImageFolders())

        val options: MutableList<String?> = ArrayList<String?>()
        var i = 0
        val folderListSize: Int = folderList.size
        // Names are copied in folder order so index i in options matches index i in folderList.
        // The non-null assertions throw if a queried folder has no name.
        while (i < folderListSize) {
            options.add(folderList.get(i)!!.name!!)
            i++
        }
        val adapter = ArrayAdapter<String?>(this, R.layout.spinner_selected_item, options)
        albumSpinner.setAdapter(adapter)

        albumSpinner.setOnItemSelectedListener(SpinnerSelectionListener(this, options, folderList, 0))
        albumSpinner.setOnTouchListener(TouchListener(0))

        backButton!!.setOnClickListener(View.OnClickListener {
            finish()
        })
    }





    override fun onResume() {
        super.onResume()
        clickLocked = false
    }

    /**
     * Required by ImageSelectCallback; a selection reported here has no effect.
     */
    override fun onImageSelected(imagePath: String?) {
    }

}
