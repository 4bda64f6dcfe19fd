// Stand-in for O3.e_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package O3;

public class e_2 {
    public Queue d;
    public Listeners f;

    public Object J() {
        return null;
    }

    public Object L(p4.z_2 mediaPeriodId) {
        return null;
    }

    public void O(Object eventTime, int eventFlag, O3.b_2 event) {
    }

    public static class Queue {
        public Object b;
    }

    public static class Listeners {
        public java.util.concurrent.CopyOnWriteArraySet<Object> d;
        public Object c;
        public boolean g;
    }
}
