// Stand-in for p4.ResultHandler, an internal of an R8-renamed task-result relay that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package p4;

public class ResultHandler {
    public void handle(Object value, ResultCallback onSuccess, FailureHandler onFailure) {
    }
}
