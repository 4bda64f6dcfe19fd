/*
 * Click listener for the videos screen: kind 0 forwards to the activity's back callback, and the
 * other kinds are tab taps guarded by the two selection flags.
 */
package app.actions;

import android.view.View;

import com.garrovex.Tab_Activity_videos;

import app.ads.AdManager;

/**
 * Kinds 1 and 2 show an ad and then run VideosAction kind 1 or 2. firstTabSelected and
 * secondTabSelected flip together, so clicking the tab already chosen shows no second ad.
 */
public final class VideosClickListener implements View.OnClickListener {
    /**
     * 0 is back, 1 is the first tab, and any other value is the second tab.
     */
    public final int kind;
    public final Tab_Activity_videos activity;

    public VideosClickListener(Tab_Activity_videos activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.backCallback.handleOnBackPressed();
                return;
            case 1:
                if (!activity.firstTabSelected) {
                    // Both flags change before the ad is requested, so the chosen tab is marked at
                    // once and the other tab becomes tappable again.
                    activity.firstTabSelected = true;
                    activity.secondTabSelected = false;
                    AdManager.showAd(AdManager.settings.current(), activity, new VideosAction(activity, 1));
                    return;
                }
                return;
            default:
                if (!activity.secondTabSelected) {
                    activity.secondTabSelected = true;
                    activity.firstTabSelected = false;
                    AdManager.showAd(AdManager.settings.current(), activity, new VideosAction(activity, 2));
                    return;
                }
                return;
        }
    }
}
