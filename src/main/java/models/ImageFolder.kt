package models

import model.ImageItem

/** One folder (bucket) of images on the device. */
class ImageFolder {
    var bucketId: Int = 0
    var name: String? = null
    var images: ArrayList<ImageItem> = ArrayList()
}
