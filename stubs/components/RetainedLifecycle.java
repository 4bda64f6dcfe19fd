// Stand-in for components.RetainedLifecycle, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions/ComponentFactory.java calls.
package components;

public class RetainedLifecycle {
}
