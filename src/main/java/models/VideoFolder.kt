package models

/** One folder (bucket) of videos on the device. */
class VideoFolder {
    var bucketId: Int = 0
    var name: String = ""
    var items: ArrayList<VideoItem>? = ArrayList()

    /** The same list as [items]. */
    var videos: ArrayList<VideoItem>?
        get() = items
        set(value) {
            items = value
        }
}
