/*
 * Follow-up steps for the photos tab screen, chosen by kind. Kind 0 starts an ad for the connect
 * action, guarded by the activity's clickLocked. Kind 1 and unknown kinds run the selected action.
 * Kinds 2 and 3 switch the view pager to page 0 or 1. Every branch returns Unit.
 */
package app.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.garrovex.ScreenMirroringActivity;
import com.garrovex.Tab_Activity_photos;

import app.ads.AdManager;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PhotosAction implements Function0<Object> {
    public final int kind;
    public final Tab_Activity_photos activity;

    public PhotosAction(Tab_Activity_photos activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Tab_Activity_photos activity = this.activity;
        switch (kind) {
            case 0:
                // The flag is set before the ad is requested, so repeated taps are ignored until
                // it is cleared. selectedAction is set to connect first, so it is ready when the
                // kind 1 callback calls handleSelectedAction.
                if (!activity.clickLocked) {
                    activity.clickLocked = true;
                    activity.selectedAction = "connect";
                    AdManager.showAd(AdManager.settings.current(), activity, new PhotosAction(activity, 1));
                }
                return unit;
            case 1:
                // clickLocked is cleared before handleSelectedAction, both after the ad (kind 1) and
                // in the default kind.
                ScreenMirroringActivity.clickLocked = false;
                activity.handleSelectedAction();
                return unit;
            case 2:
                ViewPager2 firstPager = activity.viewPager;
                // The pager may be null; in that case the page switch is skipped.
                if (firstPager != null) {
                    firstPager.setCurrentItem(0);
                }
                return unit;
            case 3:
                ViewPager2 secondPager = activity.viewPager;
                if (secondPager != null) {
                    secondPager.setCurrentItem(1);
                }
                return unit;
            default:
                ScreenMirroringActivity.clickLocked = false;
                activity.handleSelectedAction();
                return unit;
        }
    }
}
