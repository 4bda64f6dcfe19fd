// Stand-in for sessions.Session, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here:
// only the members that the SDK glue in json/ViewHierarchyTask.java calls.
package sessions;

public class Session {
    public Object root;
    public state.ViewState viewState;
}
