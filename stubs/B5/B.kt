// Stand-in for B5.B, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package B5

/** An immutable list; d holds its size as the glue reads it. */
abstract class B<out E> : AbstractList<E>() {
    @JvmField
    var d: Int = 0
}
