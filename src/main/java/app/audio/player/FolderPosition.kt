package app.audio.player

/**
 * The row an audio-folder tap was made on.
 */
class FolderPosition(@JvmField val index: Int)
