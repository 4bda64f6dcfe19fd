package images

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Shows a drawable resource in an ImageView through Glide. */
object ImageLoader {

    @JvmStatic
    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }
}
