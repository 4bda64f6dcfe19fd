/*
 * Shows the images of one album in a four-column grid, picking the album from AlbumStore.items by
 * the "Position" extra and publishing its images through AlbumStore.allItems. Tapping an image
 * stores the choice in itemType and selectedPath, then hands an AlbumsResetTask to
 * AdManager.showAd. handleNavigation later reads that stored state to open Image_view or to close
 * the screen.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.AlbumsResetTask
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.ads.AdManager
import app.audio.player.GridAdapter
import app.audio.player.ImageSelectCallback
import app.data.AlbumStore

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class Albums_activitynew: BaseActivity(), ImageSelectCallback {
    private var recyclerView: RecyclerView? = null
    private var backButton: ImageView? = null
    /**
     * Only "image" and "back" make handleNavigation act; the empty initial value, or any other
     * value, leaves it doing nothing.
     */
    var itemType = ""
    private var selectedPath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_albums_activitynew)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        recyclerView = findViewById(R.id.list_View)
        backButton = findViewById(R.id.iv_back)
        val dialog = Dialog(this)
        val bundle = intent.extras
        // The !! throws if the activity was started without extras, and a missing "Position" key
        // reads as 0.
        val position = bundle!!.getInt("Position")
        // An out-of-range position is caught here, and AlbumStore.allItems keeps whatever it held
        // before; a null items list instead sets it to null, which makes the !! below throw.
        try {
            AlbumStore.allItems = AlbumStore.items?.get(position)?.images
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        val gridAdapter = GridAdapter(this@Albums_activitynew, AlbumStore.allItems!!, this@Albums_activitynew)
        recyclerView!!.adapter = gridAdapter
        recyclerView!!.layoutManager = GridLayoutManager(this@Albums_activitynew, 4)

        backButton!!.setOnClickListener(
            ClickActionListener(
                this@Albums_activitynew,
                0
            )
        )
    }

    /**
     * Created during construction, so it already exists when onCreate registers it with the back
     * dispatcher, even though it is declared further down.
     */
    val backCallback = ActionHandler(
        this@Albums_activitynew,
        0
    )

    /**
     * Both fields are set before the ad is requested, so handleNavigation sees this image whenever
     * it runs afterwards.
     */
    override fun onImageSelected(imagePath: String?) {
        itemType = "image"
        selectedPath = imagePath

        AdManager.showAd(AdManager.instance.getAdLoadCallback(), this@Albums_activitynew, AlbumsResetTask(
                this@Albums_activitynew,
                0
            )
        )
    }

    fun handleNavigation() {
        if(itemType=="image") {
            val intent = Intent(this@Albums_activitynew, Image_view::class.java)
            intent.putExtra("Path", selectedPath)
            startActivity(intent)
        } else if(itemType=="back"){
            finish()
        }
    }
}
