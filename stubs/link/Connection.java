// Stand-in for link.Connection, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions (ActivityGraph, RetainedGraph, StateHolder) calls.
package link;

public interface Connection {
}
