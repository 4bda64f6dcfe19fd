// Stand-in for handlers.Dispatcher, an internal of an SDK message dispatcher that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/dispatch/DispatchTask.java calls.
package handlers;

public interface Dispatcher {
    void dispatch(messages.Message2 message);
}
