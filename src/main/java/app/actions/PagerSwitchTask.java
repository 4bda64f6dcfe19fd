package app.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.garrovex.Audio_Activity;

import app.ads.MediaTabBinding;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Ad continuation that switches the audio pager. The mapping is inverted: mode 0 selects page 1,
 * and any other mode selects page 0.
 */
public final class PagerSwitchTask implements Function0<Object> {
    public final int mode;
    public final ViewPager2 pager;

    public PagerSwitchTask(ViewPager2 viewPager2, int mode) {
        this.mode = mode;
        this.pager = viewPager2;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unitResult = Unit.INSTANCE;
        ViewPager2 viewPager2 = this.pager;
        switch (mode) {
            case 0:
                MediaTabBinding adSlotHolder = Audio_Activity.binding;
                viewPager2.setCurrentItem(1);
                return unitResult;
            default:
                MediaTabBinding adSlotHolder2 = Audio_Activity.binding;
                viewPager2.setCurrentItem(0);
                return unitResult;
        }
    }
}
