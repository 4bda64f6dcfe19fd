// Stand-in for B5.K_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package B5;

public class K_2 {
    public K_2(int expectedSize) {
    }

    public void b(Object key, Object value) {
    }

    public Object a(boolean throwIfDuplicateKeys) {
        return null;
    }
}
