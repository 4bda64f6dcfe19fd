// Stand-in for state.ViewState, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here:
// only the members that the SDK glue in json/ViewHierarchyTask.java calls.
package state;

public class ViewState {
    public long timestamp;
    public int status;
    public String id;

    public android.webkit.WebView getWebView() {
        return null;
    }
}
