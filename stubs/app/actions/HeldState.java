// Stand-in for app.actions.HeldState, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions/StateHolder.java calls.
package app.actions;

public class HeldState {
}
