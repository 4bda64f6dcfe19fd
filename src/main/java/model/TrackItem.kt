package model

/** One audio track on the device. */
class TrackItem {
    var uri: String? = null
    var title: String? = null
    var artist: String? = null
    var coverUrl: String? = null
    var path: String? = null
}
