// Stand-in for playback.FlagChangedEvent, an internal of ExoPlayer (Media3) that is not served here (R8-renamed in the first commit):
// only the members that the SDK glue kept in app/actions/UiUpdateTask.kt calls.
package playback;

public class FlagChangedEvent {
    public FlagChangedEvent(boolean value, int kind) {
    }
}
