// Stand-in for C6.W_2, an internal of Firebase Sessions that is not served here:
// only the members that the SDK glue in app/compat/MultiCallback.kt calls.
package C6;

public class W_2 {
    public static Encoder b;

    public static class Encoder {
        public String s(Object event) {
            return "";
        }
    }
}
