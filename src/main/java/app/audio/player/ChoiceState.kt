package app.audio.player

/**
 * The row an audio-folder tap was made on.
 */
class ChoiceState(@JvmField val index: Int)
