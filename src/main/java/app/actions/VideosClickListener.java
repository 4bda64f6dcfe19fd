package app.actions;

import android.view.View;

import com.garrovex.Tab_Activity_videos;

import app.ads.AdManager;

/**
 * Kinds 1 and 2 show an ad and then run VideosBackAction kind 1 or 2. firstTabSelected and
 * secondTabSelected flip together, so clicking the tab already chosen shows no second ad.
 */
public final class VideosClickListener implements View.OnClickListener {
    public final int kind;
    public final Tab_Activity_videos activity;

    public VideosClickListener(Tab_Activity_videos tab_Activity_videos, int i) {
        this.kind = i;
        this.activity = tab_Activity_videos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.backCallback.handleOnBackPressed();
                return;
            case 1:
                Tab_Activity_videos tab_Activity_videos = this.activity;
                if (!tab_Activity_videos.firstTabSelected) {
                    tab_Activity_videos.firstTabSelected = true;
                    tab_Activity_videos.secondTabSelected = false;
                    AdManager.showAd(AdManager.settings.current(), tab_Activity_videos, new VideosBackAction(tab_Activity_videos, 1));
                    return;
                }
                return;
            default:
                Tab_Activity_videos tab_Activity_videos2 = this.activity;
                if (!tab_Activity_videos2.secondTabSelected) {
                    tab_Activity_videos2.secondTabSelected = true;
                    tab_Activity_videos2.firstTabSelected = false;
                    AdManager.showAd(AdManager.settings.current(), tab_Activity_videos2, new VideosBackAction(tab_Activity_videos2, 2));
                    return;
                }
                return;
        }
    }
}
