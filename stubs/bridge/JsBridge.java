// Stand-in for bridge.JsBridge, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here:
// only the members that the SDK glue in json/ViewHierarchyTask.java calls.
package bridge;

public class JsBridge {
    public static final JsBridge instance = new JsBridge();

    public void invoke(android.webkit.WebView webView, String method, Object... args) {
    }
}
