/*
 * Moves between two tutorial tabs. Mode 0 runs showNext and any other mode runs showPrevious. Each
 * one sets its own navigating flag on the Tutorial screen and clears the opposite flag. It then
 * passes a TutorialPageToggle, built from the layouts and buttons, to AdManager.showAd together
 * with the shared interstitial.
 */
package app.actions;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.AdManager;
import com.garrovex.Tutorial;

public final class TutorialTabClickListener implements View.OnClickListener {
    public final int mode;
    public final Tutorial tutorial;
    public final RelativeLayout relativeLayout;
    public final LinearLayout linearLayout;
    /**
     * The layouts and buttons are handed unchanged to the toggle; this class never reads them
     * itself.
     */
    public final Button firstButton;
    public final Button secondButton;

    public TutorialTabClickListener(Tutorial tutorial, RelativeLayout relativeLayout, LinearLayout linearLayout, Button firstButton, Button secondButton, int mode) {
        this.mode = mode;
        this.tutorial = tutorial;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    private void showNext(View view) {
        // Within this class only showPrevious clears navigatingNext, so repeated next taps do
        // nothing until a back tap.
        if (!tutorial.navigatingNext) {
            tutorial.navigatingNext = true;
            tutorial.navigatingBack = false;
            // The page toggle runs through showAd with the interstitial. Its argument order
            // differs from showPrevious, so a different TutorialPageToggle constructor is chosen.
            AdManager.showAd(AdManager.instance.getInterstitial(), tutorial, new TutorialPageToggle(relativeLayout, linearLayout, firstButton, tutorial, secondButton));
        }
    }

    private void showPrevious(View view) {
        if (!tutorial.navigatingBack) {
            tutorial.navigatingBack = true;
            tutorial.navigatingNext = false;
            AdManager.showAd(AdManager.instance.getInterstitial(), tutorial, new TutorialPageToggle(relativeLayout, linearLayout, tutorial, firstButton, secondButton));
        }
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                showNext(view);
                break;

            default:
                showPrevious(view);
                break;
        }
    }
}
