/*
 * Handles back presses with behaviour chosen by an integer mode: modes 0 and 1 do nothing, and
 * every other mode logs one debug message under a fixed tag.
 */
package app.actions;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final int mode;

    /**
     * This constructor always registers the callback as enabled.
     */
    public BackPressedCallback(Object owner, int mode) {
        super(true);
        this.mode = mode;
    }

    public BackPressedCallback(boolean enabled, int mode) {
        super(enabled);
        this.mode = mode;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (mode) {
            case 0:
            case 1:
                break;
            case 2:
                Log.d("AdmobInterstitialAd_", "backpressed");
                break;
            default:
                Log.d("AdmobInterstitialAd_", "backpressed");
                break;
        }
    }
}
