package playback

/** A video file to hand on, with its sources. */
class PlaybackRequest(val path: String, val sources: ArrayList<PlaybackSource>)
