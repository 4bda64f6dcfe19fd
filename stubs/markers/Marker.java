// Stand-in for markers.Marker, an internal of the Hilt/Dagger generated graph that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions (ActivityGraph, RetainedGraph, StateHolder) calls.
package markers;

public interface Marker {
}
