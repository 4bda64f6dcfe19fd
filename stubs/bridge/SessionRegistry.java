// Stand-in for bridge.SessionRegistry, an internal of an ad-verification SDK (native view hierarchy publisher) that is not served here:
// only the members that the SDK glue in json/ViewHierarchyTask.java calls.
package bridge;

public class SessionRegistry {
    public static SessionRegistry instance;
    public java.util.Collection<Object> view = new java.util.ArrayList<>();
}
