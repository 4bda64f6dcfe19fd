// Stand-in for app.actions.HeldState, an internal of the Hilt/Dagger generated graph that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions/StateHolder.java calls.
package app.actions;

public class HeldState {
}
