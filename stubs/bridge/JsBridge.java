// Stand-in for bridge.JsBridge, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in json/ViewHierarchyTask.java calls.
package bridge;

public class JsBridge {
    public static final JsBridge instance = new JsBridge();

    public void invoke(android.webkit.WebView webView, String method, Object... args) {
    }
}
