/*
 * Acts as the no-argument callback that TvSelectionClickListener hands to AdManager.showAd. It
 * clears ScreenMirroringActivity.clickLocked, calls navigateSelection on the activity and returns
 * Unit.
 */
package app.actions;

import com.garrovex.ScreenMirroringActivity;
import com.garrovex.TvSelectionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TvSelectionCallback implements Function0<Object> {
    public final int mode;
    public final TvSelectionActivity activity;

    public TvSelectionCallback(TvSelectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        Unit unit = Unit.INSTANCE;
        // All modes behave alike: clear clickLocked, navigate, and return the shared
        // unit result.
        switch (mode) {
            case 0: {
                // clickLocked is cleared before navigateSelection, so it is already false even if
                // navigation throws.
                ScreenMirroringActivity.clickLocked = false;
                activity.navigateSelection();
                result = unit;
                break;
            }
            case 1: {
                ScreenMirroringActivity.clickLocked = false;
                activity.navigateSelection();
                result = unit;
                break;
            }
            default:
                ScreenMirroringActivity.clickLocked = false;
                activity.navigateSelection();
                result = unit;
                break;

        }
        return result;
    }
}
