package ads

/** Process-wide: whether the premium screen's splash ad is on screen. */
object AdFlags {
    @JvmField
    var isShowing: Boolean = false
}
