// Stand-in for sessions.Session, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in json/ViewHierarchyTask.java calls.
package sessions;

public class Session {
    public Object root;
    public state.ViewState viewState;
}
