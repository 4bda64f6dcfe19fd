package models

/** One video on the device: its file path. */
class VideoItem {
    var path: String? = null
}
