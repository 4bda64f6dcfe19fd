// Stand-in for K3.c_2, an internal of Google DataTransport that is not served here:
// only the members that the SDK glue in app/runnables/ActionRunnable.kt calls.
package K3;

public interface c_2 {
}
