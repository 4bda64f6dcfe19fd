package app.ads

/** Process-wide: whether the last ad due to show was skipped because the screen could not show it. */
object AdStatus {
    @JvmField
    var adSkipped: Boolean = false
}
