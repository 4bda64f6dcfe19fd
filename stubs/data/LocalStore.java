// Stand-in for data.LocalStore, an internal of the Hilt/Dagger generated graph (a provided store) that is not served here:
// only the members that the SDK glue in app/actions/ProviderFactory.java calls.
package data;

public class LocalStore extends app.tracks.source.TrackSelectorDataSource {
    public LocalStore(android.content.Context context) {
    }
}
