// Stand-in for p4.TaskResult, an internal of an R8-renamed task-result relay that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in ads/inhouse/DispatchRunnable.kt calls.
package p4;

public class TaskResult {
    public Object value;
}
