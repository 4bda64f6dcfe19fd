/*
 * Continuation that changes the selected ViewPager2 page. Mode 0 selects page 1 and any other mode
 * selects page 0.
 */
package app.actions;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PagerSwitchTask implements Function0<Object> {
    public final int mode;
    public final ViewPager2 pager;

    public PagerSwitchTask(ViewPager2 pager, int mode) {
        this.mode = mode;
        this.pager = pager;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unitResult = Unit.INSTANCE;
        ViewPager2 viewPager2 = this.pager;
        // For example, AudioTabClickListener passes mode 1 for its mode-0 tab, so that tap ends on
        // page 0.
        switch (mode) {
            case 0:
                viewPager2.setCurrentItem(1);
                return unitResult;
            default:
                viewPager2.setCurrentItem(0);
                return unitResult;
        }
    }
}
