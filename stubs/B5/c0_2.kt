// Stand-in for B5.c0_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package B5

/** The empty list. */
class c0_2 : B<Nothing>() {
    override val size: Int get() = 0

    override fun get(index: Int): Nothing = throw IndexOutOfBoundsException(index.toString())

    companion object {
        @JvmField
        val e: B<Nothing> = c0_2()
    }
}
