// Stand-in for review.ReviewServiceTask, an internal of Play Core (its service connection) that is not served here:
// only the members that the SDK glue in app/actions/ServiceConnectionHandler.kt calls.
package review;

public class ReviewServiceTask implements Runnable {
    public ReviewServiceTask(android.content.ServiceConnection connection, int kind) {
    }

    @Override
    public void run() {
    }
}
