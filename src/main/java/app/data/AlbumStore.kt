package app.data

import model.ImageItem
import models.ImageFolder

/** The image folders shown in the albums screen, and the images of the open folder. */
object AlbumStore {
    @JvmField
    var items: List<ImageFolder>? = null

    @JvmField
    var allItems: ArrayList<ImageItem>? = null
}
