package app.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.garrovex.ScreenMirroringActivity;
import com.garrovex.Tab_Activity_photos;

import app.ads.AdManager;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.ads.MediaTabBinding;

public final class PhotosAction implements Function0<Object> {
    public final int kind;
    public final Tab_Activity_photos activity;

    public PhotosAction(Tab_Activity_photos tab_Activity_photos, int i) {
        this.kind = i;
        this.activity = tab_Activity_photos;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Tab_Activity_photos tab_Activity_photos = this.activity;
        switch (i) {
            case 0:
                // The flag is set before showAd, so repeated invocations show at most one ad.
                if (!tab_Activity_photos.isDialogShown) {
                    tab_Activity_photos.isDialogShown = true;
                    tab_Activity_photos.source = "connect";
                    AdManager.showAd(AdManager.settings.current(), tab_Activity_photos, new PhotosAction(tab_Activity_photos, 1));
                }
                return unit;
            case 1:
                MediaTabBinding adSlotHolder = Tab_Activity_photos.binding;
                // returnedFromExternalApp is cleared before handleSourceAction, both after the ad (kind 1) and
                // in the default kind.
                ScreenMirroringActivity.returnedFromExternalApp = false;
                tab_Activity_photos.handleSourceAction();
                return unit;
            case 2:
                // Kind 2 selects page 0 and kind 3 page 1. If the pager is not set yet, the switch
                // is skipped.
                ViewPager2 viewPager2 = tab_Activity_photos.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0);
                }
                return unit;
            case 3:
                ViewPager2 viewPager22 = tab_Activity_photos.viewPager;
                if (viewPager22 != null) {
                    viewPager22.setCurrentItem(1);
                }
                return unit;
            default:
                ScreenMirroringActivity.returnedFromExternalApp = false;
                tab_Activity_photos.handleSourceAction();
                return unit;
        }
    }
}
