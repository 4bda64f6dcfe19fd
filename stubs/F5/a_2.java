// Stand-in for F5.a_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package F5;

public class a_2 extends java.util.AbstractList<Integer> {
    private final int[] array;
    private final int start;
    private final int end;

    public a_2(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public Integer get(int index) {
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
