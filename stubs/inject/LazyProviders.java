// Stand-in for inject.LazyProviders, an internal of the Hilt/Dagger generated graph that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions/RetainedGraph.java calls.
package inject;

public class LazyProviders {
    public static ValueProvider of(ValueProvider provider) {
        return provider;
    }
}
