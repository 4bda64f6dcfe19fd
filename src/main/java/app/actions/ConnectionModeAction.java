/*
 * Adapts ConnectionModeActivity.handleNavigation to a Kotlin Function0 so it can be passed as an
 * ad callback. Kind 0 and every other kind call handleNavigation and return Unit.
 */
package app.actions;

import com.garrovex.ConnectionModeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConnectionModeAction implements Function0<Object> {
    /**
     * Stored, but it has no effect; every value takes the same path.
     */
    public final int kind;
    public final ConnectionModeActivity activity;

    public ConnectionModeAction(ConnectionModeActivity connectionModeActivity, int kind) {
        this.kind = kind;
        this.activity = connectionModeActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConnectionModeActivity connectionModeActivity = this.activity;
        switch (kind) {
            case 0:
                connectionModeActivity.handleNavigation();
                return unit;
            default:
                connectionModeActivity.handleNavigation();
                return unit;
        }
    }
}
