package app.actions;

import com.garrovex.ConnectionGuideActivity;
import com.garrovex.ScreenMirroringActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Kind 0 delegates to the back callback. Any other kind clears
 * ScreenMirroringActivity.clickLocked and then finishes the activity, so the flag is
 * false before the screen closes.
 */
public final class ConnectionGuideAction implements Function0<Object> {
    public final int kind;
    public final ConnectionGuideActivity activity;

    public ConnectionGuideAction(ConnectionGuideActivity connectionGuideActivity, int kind) {
        this.kind = kind;
        this.activity = connectionGuideActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.backCallback.handleOnBackPressed();
                break;
            default:
                ConnectionGuideActivity connectionGuideActivity = this.activity;
                ScreenMirroringActivity.clickLocked = false;
                connectionGuideActivity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
