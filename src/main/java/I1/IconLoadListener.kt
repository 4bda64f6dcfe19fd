package I1

import aglibs.loading.skeleton.layout.SkeletonConstraintLayout
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrovex.R

/**
 * The promoted app's icon: the skeleton gives way to the image once it has loaded, or to the
 * app's own icon when it could not load.
 */
class IconLoadListener(
    private val activity: Activity,
    private val skeleton: SkeletonConstraintLayout,
    private val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        showImage()
        imageView.setImageResource(R.drawable.icon_home)
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        showImage()
        return false
    }

    private fun showImage() {
        if (activity.isDestroyed) return
        skeleton.g()
        skeleton.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }
}
