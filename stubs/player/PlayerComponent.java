// Stand-in for player.PlayerComponent, an internal of ExoPlayer (Media3) that is not served here:
// only the members that the SDK glue in app/actions/UiUpdateTask.kt calls.
package player;

public class PlayerComponent {
    public Player player;

    public static class Player {
        public Impl impl;
    }

    public static class Impl {
        public boolean flagEnabled;
        public Listeners listeners;
    }

    public static class Listeners {
        public void sendEvent(int eventFlag, Object event) {
        }
    }
}
