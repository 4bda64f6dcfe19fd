package model

/** One image on the device: its file path and content URI. */
class ImageItem {
    var path: String? = null
    var uri: String? = null
}
