/*
 * Wraps a string callback; every kind value forwards the message unchanged to the delegate.
 */
package app.ads

class StringCallbackAdapter(private val delegate: (String) -> Unit, private val kind: Int) : (String) -> Unit {

    override fun invoke(message: String) {
        when (kind) {
            0 -> delegate.invoke(message)
            else -> delegate.invoke(message)
        }
    }
}
