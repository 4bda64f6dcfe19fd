// Stand-in for app.tracks.source.TrackSelectorDataSource, an internal of ExoPlayer (Media3) (track selector data source) that is not served here:
// only the members that the SDK glue in app/tracks/TrackSelectorHolder.kt calls.
package app.tracks.source;

public class TrackSelectorDataSource {
}
