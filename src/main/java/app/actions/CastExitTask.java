/*
 * Continuation run after an ad on the cast screen. Mode 0 opens IntroActivity with its static
 * source set to "main" and then finishes the cast screen; any other mode only finishes it.
 */
package app.actions;

import android.content.Intent;

import com.garrovex.Cast_Activity;
import com.garrovex.IntroActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CastExitTask implements Function0<Object> {
    public final int mode;
    public final Cast_Activity activity;

    public CastExitTask(Cast_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unitResult = Unit.INSTANCE;
        Cast_Activity cast_Activity = this.activity;
        switch (mode) {
            case 0:
                // The static source is set before startActivity, so it already holds "main" when
                // the intro screen is launched.
                IntroActivity.source = "main";
                cast_Activity.startActivity(new Intent(cast_Activity, IntroActivity.class));
                cast_Activity.finish();
                return unitResult;
            default:
                cast_Activity.finish();
                return unitResult;
        }
    }
}
