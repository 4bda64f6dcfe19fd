package models

import model.ImageItem

/** One folder (bucket) of images on the device. */
class ImageFolder {
    var bucketId: Int = 0
    var name: String? = null
    var items: ArrayList<ImageItem> = ArrayList()

    /** The same list as [items]. */
    var images: ArrayList<ImageItem>
        get() = items
        set(value) {
            items = value
        }
}
