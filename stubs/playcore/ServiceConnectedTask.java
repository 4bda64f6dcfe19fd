// Stand-in for playcore.ServiceConnectedTask, an internal of Play Core (its service connection) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package playcore;

public class ServiceConnectedTask implements Runnable {
    public ServiceConnectedTask(android.content.ServiceConnection connection, android.os.IBinder binder) {
    }

    @Override
    public void run() {
    }
}
