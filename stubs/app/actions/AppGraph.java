// Stand-in for app.actions.AppGraph, an internal of the Hilt/Dagger generated graph (its application component) that is not served here:
// only the members that the SDK glue in app/actions (ActivityGraph, RetainedGraph, ProviderFactory) calls.
package app.actions;

public class AppGraph {
    public javax.inject.Provider localStoreProvider;
    public ContextModule contextModule;

    public static class ContextModule {
        public android.content.Context context;
    }
}
