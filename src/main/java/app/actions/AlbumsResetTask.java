package app.actions;

import com.garrovex.Albums_activitynew;
import com.garrovex.ScreenMirroringActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Ad continuation for the albums screen. Both modes clear the shared
 * ScreenMirroringActivity.clickLocked flag so a new action is accepted, then let the screen
 * navigate.
 */
public final class AlbumsResetTask implements Function0<Object> {
    public final int mode;
    public final Albums_activitynew activity;

    public AlbumsResetTask(Albums_activitynew activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unitResult = Unit.INSTANCE;
        Albums_activitynew albums_activitynew = this.activity;
        switch (mode) {
            case 0:
                ScreenMirroringActivity.clickLocked = false;
                albums_activitynew.handleNavigation();
                return unitResult;
            default:
                ScreenMirroringActivity.clickLocked = false;
                albums_activitynew.handleNavigation();
                return unitResult;
        }
    }
}
