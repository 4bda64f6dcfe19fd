// Stand-in for o5.l_2, an internal of Material (a snackbar action wrapper) that is not served here:
// only the members that the SDK glue in app/audio/player/ItemClickListener.kt calls.
package o5;

public class l_2 {
    public void a(int event) {
    }
}
