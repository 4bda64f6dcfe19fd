// Stand-in for N3.r_2, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/tracks/TrackSelectorHolder.kt calls.
package N3;

public class r_2 {
}
