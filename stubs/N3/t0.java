// Stand-in for N3.t0, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package N3;

public class t0 {
    public void m(N3.l_2 error) {
    }

    public void x() {
    }

    public void n() {
    }
}
