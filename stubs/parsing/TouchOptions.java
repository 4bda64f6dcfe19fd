// Stand-in for parsing.TouchOptions, an internal of an SDK JSON touch-config model that is not served here:
// only the members that the SDK glue in parsing/TouchConfig.java calls.
package parsing;

public class TouchOptions {
}
