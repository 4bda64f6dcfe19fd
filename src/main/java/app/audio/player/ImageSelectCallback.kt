package app.audio.player

/** Told when an image or a folder is chosen; each screen overrides the one it needs. */
interface ImageSelectCallback {
    fun onImageSelected(imagePath: String?) {}

    fun onFolderSelected(folderPath: String?) {}
}
