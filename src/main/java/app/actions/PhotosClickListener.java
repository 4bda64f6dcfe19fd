package app.actions;

import android.view.View;

import com.garrovex.Tab_Activity_photos;

import app.ads.AdManager;

/**
 * Kinds 1 and 2 show an ad and then select pager page 0 or 1. isReturning and isLoaded flip
 * together, so clicking the tab already chosen shows no second ad.
 */
public final class PhotosClickListener implements View.OnClickListener {
    public final int kind;
    public final Tab_Activity_photos activity;

    public PhotosClickListener(Tab_Activity_photos tab_Activity_photos, int i) {
        this.kind = i;
        this.activity = tab_Activity_photos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.backCallback.handleOnBackPressed();
                return;
            case 1:
                Tab_Activity_photos tab_Activity_photos = this.activity;
                if (!tab_Activity_photos.isReturning) {
                    tab_Activity_photos.isReturning = true;
                    tab_Activity_photos.isLoaded = false;
                    AdManager.showAd(AdManager.settings.current(), tab_Activity_photos, new PhotosAction(tab_Activity_photos, 2));
                    return;
                }
                return;
            default:
                Tab_Activity_photos tab_Activity_photos2 = this.activity;
                if (!tab_Activity_photos2.isLoaded) {
                    tab_Activity_photos2.isLoaded = true;
                    tab_Activity_photos2.isReturning = false;
                    AdManager.showAd(AdManager.settings.current(), tab_Activity_photos2, new PhotosAction(tab_Activity_photos2, 3));
                    return;
                }
                return;
        }
    }
}
