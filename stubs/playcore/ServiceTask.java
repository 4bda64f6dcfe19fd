// Stand-in for playcore.ServiceTask, an internal of Play Core (its service connection) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package playcore;

public class ServiceTask implements Runnable {
    public ServiceTask(android.content.ServiceConnection connection, int kind) {
    }

    @Override
    public void run() {
    }
}
