/*
 * Acts as a no-argument callback for the video screen that calls its handleAction and returns
 * Unit.
 */
package app.actions;

import com.garrovex.ScreenMirroringActivity;
import com.garrovex.Video_activitynew;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class VideoActivityCallback implements Function0<Object> {
    public final int mode;
    public final Video_activitynew activity;

    public VideoActivityCallback(Video_activitynew activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Both modes call handleAction. Only the default mode also clears clickLocked.
        switch (mode) {
            case 0:
                activity.handleAction();
                result = Unit.INSTANCE;
                break;
            default:
                // The flag is reset before handleAction, so it is already false while that method
                // runs.
                ScreenMirroringActivity.clickLocked = false;
                activity.handleAction();
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
