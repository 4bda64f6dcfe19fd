// Stand-in for C3.j_2, an internal of Google DataTransport that is not served here:
// only the members that the SDK glue in app/actions/MultiTypeHelper.kt calls.
package C3;

public class j_2 {
    public Object d;
    public byte[] c;

    public static j_2 a() {
        return new j_2();
    }

    public void L(String backendName) {
    }

    public Object s() {
        return null;
    }
}
