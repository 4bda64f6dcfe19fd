// Stand-in for parsing.ParseContext, an internal of an SDK JSON touch-config model that is not served here:
// only the members that the SDK glue in parsing/JsonParser.java calls.
package parsing;

public class ParseContext {
}
