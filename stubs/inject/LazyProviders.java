// Stand-in for inject.LazyProviders, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions/RetainedGraph.java calls.
package inject;

public class LazyProviders {
    public static javax.inject.Provider of(javax.inject.Provider provider) {
        return provider;
    }
}
