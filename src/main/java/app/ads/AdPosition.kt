package app.ads

/** Where a slot sits on its screen; the ad is aligned to that edge of its frame. */
enum class AdPosition {
    TOP,
    BOTTOM
}
