// Stand-in for inject.CachedProvider, an internal of the Hilt/Dagger generated graph that is not served here:
// only the members that the SDK glue in app/actions/ActivityGraph.java calls.
package inject;

public class CachedProvider implements javax.inject.Provider {
    public static final Object UNSET = new Object();
    public Object instance;
    public javax.inject.Provider delegate;

    @Override
    public Object get() {
        if (instance == UNSET) {
            instance = delegate.get();
        }
        return instance;
    }
}
