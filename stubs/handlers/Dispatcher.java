// Stand-in for handlers.Dispatcher, an internal of an SDK message dispatcher that is not served here:
// only the members that the SDK glue in app/dispatch/DispatchTask.java calls.
package handlers;

public interface Dispatcher {
    void dispatch(messages.Message2 message);
}
