package images

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Shows a drawable resource in an ImageView through Glide. The screens call it under several
 * names; all do the same.
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    @JvmStatic
    fun setImage(context: Context, @DrawableRes resId: Int, imageView: ImageView) = load(context, resId, imageView)

    @JvmStatic
    fun setDrawable(context: Context, @DrawableRes resId: Int, imageView: ImageView) = load(context, resId, imageView)

    @JvmStatic
    fun loadInto(context: Context, @DrawableRes resId: Int, imageView: ImageView) = load(context, resId, imageView)
}
