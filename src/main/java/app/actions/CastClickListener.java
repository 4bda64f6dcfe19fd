/*
 * Handles three buttons of the cast screen, picked by mode: mode 0 opens a system settings screen
 * for casting, mode 1 forwards to the activity's backCallback, and other modes show an ad before
 * leaving for the intro screen.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.garrovex.Cast_Activity;

import app.ads.AdManager;

public final class CastClickListener implements View.OnClickListener {
    public final int mode;
    public final Cast_Activity activity;

    public CastClickListener(Cast_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Cast_Activity cast_Activity = this.activity;
        switch (mode) {
            case 0:
                // Tries the wireless display settings first; if no activity handles that action it
                // tries the cast settings, and if that attempt throws it tries the cast settings
                // once more and finally the general settings screen.
                try {
                    cast_Activity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        cast_Activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                        return;
                    } catch (Exception castSettingsError) {
                        Intent intent = new Intent("android.settings.CAST_SETTINGS");
                        try {
                            cast_Activity.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException settingsNotFound) {
                            // An ActivityNotFoundException from this last attempt is not caught
                            // and leaves onClick; every path in case 0 returns or throws, so it
                            // never falls into case 1.
                            cast_Activity.startActivity(new Intent("android.settings.SETTINGS"));
                            return;
                        }
                    }
                }
            case 1:
                cast_Activity.backCallback.handleOnBackPressed();
                return;
            default:
                // refreshTapped blocks repeated taps. After the ad, CastExitTask mode 0 leaves for the
                // intro screen.
                if (!cast_Activity.refreshTapped) {
                    cast_Activity.refreshTapped = true;
                    AdManager.showAd(AdManager.PRODUCT_SOURCE.current(), cast_Activity, new CastExitTask(cast_Activity, 0));
                    return;
                }
                return;
        }
    }
}
