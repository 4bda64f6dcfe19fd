package app.actions;

import com.garrovex.ConnectionGuideActivity;
import com.garrovex.ScreenMirroringActivity;

import functions.Action;
import results.UnitResult;

/**
 * Kind 0 delegates to the back callback. Any other kind clears ScreenMirroringActivity.isRunning
 * and then finishes the activity, so the flag is false before the screen closes.
 */
public final class ConnectionGuideAction implements Action {
    public final int kind;
    public final ConnectionGuideActivity activity;

    public ConnectionGuideAction(ConnectionGuideActivity connectionGuideActivity, int i) {
        this.kind = i;
        this.activity = connectionGuideActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.backCallback.handleBack();
                break;
            default:
                ConnectionGuideActivity connectionGuideActivity = this.activity;
                ScreenMirroringActivity.isRunning = false;
                connectionGuideActivity.finish();
                break;
        }
        return UnitResult.INSTANCE;
    }
}
