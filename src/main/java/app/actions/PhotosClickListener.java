/*
 * Click listener for the photos screen: kind 0 forwards to the activity's back callback, and the
 * other kinds are tab taps guarded by the two selection flags.
 */
package app.actions;

import android.view.View;

import com.garrovex.Tab_Activity_photos;

import app.ads.AdManager;

/**
 * Kinds 1 and 2 show an ad and then select pager page 0 or 1. firstTabSelected and secondTabSelected flip
 * together, so clicking the tab already chosen shows no second ad.
 */
public final class PhotosClickListener implements View.OnClickListener {
    /**
     * 0 is back, 1 is the first tab, and any other value is the second tab.
     */
    public final int kind;
    public final Tab_Activity_photos activity;

    public PhotosClickListener(Tab_Activity_photos activity, int kind) {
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
                    // Both flags change before the ad is requested, so a second tap on this tab is
                    // ignored even if the ad has not finished, and the other tab becomes tappable
                    // again.
                    activity.firstTabSelected = true;
                    activity.secondTabSelected = false;
                    AdManager.showAd(AdManager.settings.current(), activity, new PhotosAction(activity, 2));
                    return;
                }
                return;
            default:
                if (!activity.secondTabSelected) {
                    activity.secondTabSelected = true;
                    activity.firstTabSelected = false;
                    AdManager.showAd(AdManager.settings.current(), activity, new PhotosAction(activity, 3));
                    return;
                }
                return;
        }
    }
}
