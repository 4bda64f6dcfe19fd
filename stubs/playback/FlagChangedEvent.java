// Stand-in for playback.FlagChangedEvent, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/UiUpdateTask.kt calls.
package playback;

public class FlagChangedEvent {
    public FlagChangedEvent(boolean value, int kind) {
    }
}
