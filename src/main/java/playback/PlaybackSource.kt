package playback

/** One source of a PlaybackRequest: a file path. */
class PlaybackSource(val path: String)
