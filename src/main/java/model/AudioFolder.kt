package model

/** One folder of audio files on the device. */
class AudioFolder {
    var name: String? = null
    var path: String? = null
    var fileCount: Int = 0
}
