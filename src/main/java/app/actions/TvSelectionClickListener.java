/*
 * Handles the TV-selection screen's buttons. Mode 0 runs the activity's back callback directly;
 * any other mode records the action name, then runs TvSelectionCallback through AdManager.showAd
 * with the interstitial.
 */
package app.actions;

import android.view.View;

import app.ads.AdManager;
import com.garrovex.TvSelectionActivity;

public final class TvSelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final TvSelectionActivity activity;

    public TvSelectionClickListener(TvSelectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                goBack(view);
                break;
            default:
                openSelection(view);
                break;
        }
    }

    private void openSelection(View view) {
        // selectedAction is stored before showAd, so it is in place whenever the callback runs.
        activity.selectedAction = "tvselection";
        AdManager.showAd(AdManager.instance.getInterstitial(), activity, new TvSelectionCallback(activity, 0));
    }

    private void goBack(View view) {
        activity.backCallback.handleOnBackPressed();
    }
}
