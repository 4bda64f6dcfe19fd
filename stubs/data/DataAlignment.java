// Stand-in for data.DataAlignment, an internal of an SDK JSON touch-config model that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in parsing/Item.java calls.
package data;

public class DataAlignment {
}
