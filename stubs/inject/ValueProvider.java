// Stand-in for inject.ValueProvider, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions (ActivityGraph, RetainedGraph, ProviderFactory, ComponentFactory) calls.
package inject;

public interface ValueProvider {
    Object get();
}
