// Stand-in for parsing.ParseContext, an internal of an SDK JSON touch-config model that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in parsing/JsonParser.java calls.
package parsing;

public class ParseContext {
}
