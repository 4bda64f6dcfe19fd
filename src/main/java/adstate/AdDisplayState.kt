package adstate

/** Process-wide: whether a full-screen ad is on screen right now. */
object AdDisplayState {
    @JvmField
    var isAdDisplayed: Boolean = false
}
