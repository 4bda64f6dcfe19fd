/*
 * Handles taps on the two tabs of the audio screen by showing an ad and then switching the pager
 * through a PagerSwitchTask continuation. Mode 0 ends on page 0 (PagerSwitchTask mode 1) and other
 * modes end on page 1 (PagerSwitchTask mode 0). The activity's songsTabTapped and albumsTabTapped
 * flags work as a pair: a tap sets its own flag and clears the other, so a second tap on the same
 * tab is ignored until the other tab is tapped.
 */
package app.actions;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.garrovex.Audio_Activity;

import app.ads.AdManager;

public final class AudioTabClickListener implements View.OnClickListener {
    public final int mode;
    public final Audio_Activity activity;
    public final ViewPager2 pager;

    public AudioTabClickListener(Audio_Activity activity, ViewPager2 viewPager2, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.pager = viewPager2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (!this.activity.songsTabTapped) {
                    this.activity.songsTabTapped = true;
                    Audio_Activity activity = this.activity;
                    activity.albumsTabTapped = false;
                    AdManager.showAd(AdManager.PRODUCT_SOURCE.current(), activity, new PagerSwitchTask(this.pager, 1));
                    return;
                }
                return;
            default:
                if (!this.activity.albumsTabTapped) {
                    this.activity.albumsTabTapped = true;
                    Audio_Activity activity2 = this.activity;
                    activity2.songsTabTapped = false;
                    AdManager.showAd(AdManager.PRODUCT_SOURCE.current(), activity2, new PagerSwitchTask(this.pager, 0));
                    return;
                }
                return;
        }
    }
}
