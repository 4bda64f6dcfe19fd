// Stand-in for reviewtasks.ReviewTaskCallback, an internal of Play Core (its service connection) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package reviewtasks;

public class ReviewTaskCallback implements Runnable {
    public ReviewTaskCallback(android.content.ServiceConnection connection, android.os.IBinder binder) {
    }

    @Override
    public void run() {
    }
}
