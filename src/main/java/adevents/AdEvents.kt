package adevents

/** Full-screen ad events shared by the ad classes. */
object AdEvents {
    /** When the last full-screen ad closed; the app-open ad waits a moment after it. */
    @JvmField
    var lastClosedTime: Long = 0L

    @JvmStatic
    fun onAdClosed() {
        lastClosedTime = System.currentTimeMillis()
    }
}
