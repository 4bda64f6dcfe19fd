// Stand-in for org.webrtc.EglBase14Impl, an internal of WebRTC that is not served here:
// only the members that the SDK glue in app/actions/DelayedActionRunner.kt calls.
package org.webrtc;

public class EglBase14Impl {
    public static class EglConnection {
        public static void b() {
        }
    }
}
