package app.actions;

import com.garrovex.ScreenMirroringActivity;
import com.garrovex.Video_activitynew;

import functions.Action;
import result.UnitResult;

public final class VideoActivityCallback implements Action {
    public final int mode;
    public final Video_activitynew activity;

    public VideoActivityCallback(Video_activitynew activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object invoke;
        // Both modes call handleAction. Only the default mode also clears returnedFromExternalApp.
        switch (mode) {
            case 0:
                int index = Video_activitynew.DEFAULT_INDEX;
                activity.handleAction();
                invoke = UnitResult.INSTANCE;
                break;
            default:
                // Cleared before handleAction runs.
                ScreenMirroringActivity.returnedFromExternalApp = false;
                activity.handleAction();
                invoke = UnitResult.INSTANCE;
                break;
        }
        return invoke;
    }
}
