// Stand-in for anchor.ViewAnchor, an internal of an SDK JSON touch-config model that is not served here:
// only the members that the SDK glue in parsing/TouchConfig.java calls.
package anchor;

public class ViewAnchor {
}
