package models

/** One folder (bucket) of videos on the device. */
class VideoFolder {
    var bucketId: Int = 0
    var name: String = ""
    var videos: ArrayList<VideoItem>? = ArrayList()
}
