// Stand-in for retained.RetainedEntryPoint, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions (ActivityGraph, RetainedGraph, StateHolder) calls.
package retained;

public interface RetainedEntryPoint {
}
