package app.ads

/** What runs once a full-screen ad is over (shown and closed, skipped or failed). */
class AdFinishedAction(private val continuation: () -> Any?) : () -> Unit {
    override fun invoke() {
        continuation.invoke()
    }
}
