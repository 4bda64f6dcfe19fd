// Stand-in for messages.Message2, an internal of an SDK message type that is not served here:
// only the members that the SDK glue in app/dispatch/DispatchTask.java calls.
package messages;

public class Message2 {
}
