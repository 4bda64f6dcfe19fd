// Stand-in for data.DataAlignment, an internal of an SDK JSON touch-config model that is not served here:
// only the members that the SDK glue in parsing/Item.java calls.
package data;

public class DataAlignment {
}
