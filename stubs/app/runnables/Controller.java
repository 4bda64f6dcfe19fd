// Stand-in for app.runnables.Controller, an internal of an ad-verification SDK (native view hierarchy publisher) (its task queue) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in json/BaseJsonTask.java calls.
package app.runnables;

public class Controller {
    public Object currentTask;

    public void runNext() {
    }
}
