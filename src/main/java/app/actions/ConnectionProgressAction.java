/*
 * Function0 wrapper that calls navigateToTarget on the connection-progress activity and returns
 * Unit. Kind 0 and every other kind take the same path, so the kind value has no effect.
 */
package app.actions;

import com.garrovex.ConnectionProgressActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConnectionProgressAction implements Function0<Object> {
    public final int kind;
    public final ConnectionProgressActivity activity;

    public ConnectionProgressAction(ConnectionProgressActivity connectionProgressActivity, int kind) {
        this.kind = kind;
        this.activity = connectionProgressActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.navigateToTarget();
                break;
            default:
                this.activity.navigateToTarget();
                break;
        }
        return Unit.INSTANCE;
    }
}
