// Stand-in for N3.h0, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/TaskRunnable.kt calls.
package N3;

public class h0 {
    public Player c;

    public static class Player {
        public Queue d;
        public Object g;
    }

    public static class Queue {
        public Object b;
        public Object e;
        public p4.z_2 f;
        public Object d;
        public Object a_5;

        public void z(Object timeline) {
        }
    }
}
