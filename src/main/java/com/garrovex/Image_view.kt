/*
 * Shows a single image, taken from the launching intent's "Path" extra and loaded with Glide into
 * photoView, with a banner ad placed above it. The layout binding is built lazily and first
 * accessed in setContentView.
 */
package com.garrovex

import app.actions.BaseActivity
import ads.AdLoader
import ads.AdType
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import app.ads.AdPosition
import app.actions.ImageViewInitializer
import bindings.ImageViewerBinding

class Image_view : BaseActivity() {

    /**
     * The cast throws if ImageViewInitializer returns anything other than an ImageViewerBinding.
     */
    val binding: Lazy<ImageViewerBinding> = lazy {
        ImageViewInitializer(this, 0).invoke() as ImageViewerBinding
    }

    var backButton: ImageView? = null
    lateinit var photo: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.value.root)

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


        photo = findViewById<ImageView>(R.id.photoView)


        backButton = findViewById<ImageView>(R.id.viewer_back_button)

        val progressDialog = Dialog(this)

        val viewerBinding = binding.value
        val adLoader = AdLoader(
            this, viewerBinding.adCard, viewerBinding.adFrame
        )
        adLoader.position = AdPosition.TOP
        adLoader.backgroundColor = Color.parseColor("#C8C8C8")

        // When adPlacements is null, the loader receives a null banner.
        val adPlacements = ScreenMirroringController.adPlacements
        val banner = adPlacements?.getPicturesPreviewBottom()
        adLoader.load(banner, AdType.BANNER)

        // The non-null assertion throws if the activity was started without extras.
        val path = intent.extras!!.getString("Path")
        Log.e("honda", "onCreate: $path")

        Glide.with(this).load(path).into(photo)


        backButton!!.setOnClickListener(View.OnClickListener {
            finish()
        })
    }

    /**
     * Enabled with an empty body, so system back is consumed and only the on-screen back button
     * closes the screen.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
}
