// Stand-in for app.runnables.Controller, an internal of an ad-verification SDK (native view hierarchy publisher) (its task queue) that is not served here:
// only the members that the SDK glue in json/BaseJsonTask.java calls.
package app.runnables;

public class Controller {
    public Object currentTask;

    public void runNext() {
    }
}
