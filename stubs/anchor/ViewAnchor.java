// Stand-in for anchor.ViewAnchor, an internal of an SDK JSON touch-config model that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in parsing/TouchConfig.java calls.
package anchor;

public class ViewAnchor {
}
