/*
 * Keeps the intro pager's page dots, the next button label and the bottom ad area in step with the
 * selected page. onPageSelected sets the dots for positions 0 to 2, sets the button label, and
 * then shows or hides the ad layout. This last step is skipped when Splash.skipSplash is set or
 * when the getHtuBottom placement is marked hidden. When the mirroring controller is initialized,
 * the ad area shows on pages 0 and 2; otherwise it shows on page 1, where a native ad is also
 * requested.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsLogger;
import app.ads2.AdPlacements;
import com.garrovex.IntroActivity;
import com.garrovex.R;
import com.garrovex.ScreenMirroringController;
import com.garrovex.Splash;
import com.admobads.data.RemoteModel;
import com.google.android.material.button.MaterialButton;
import guide.GuideBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class IntroPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IntroActivity activity;
    public final GuideBinding binding;

    public IntroPageChangeListener(IntroActivity activity, GuideBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The dots are read from the activity's binding, not from the one passed in; the null
        // checks turn each update into a no-op when the activity has none.
        GuideBinding dots = activity.binding;
        switch (position) {
            case 0:
                if (dots != null) {
                    ((ImageView) dots.firstDot).setImageResource(R.drawable.selectedslider);
                }
                if (dots != null) {
                    ((ImageView) dots.secondDot).setImageResource(R.drawable.unselectedslider);
                }
                if (dots != null) {
                    ((ImageView) dots.thirdDot).setImageResource(R.drawable.unselectedslider);
                }
                break;
            case 1:
                if (dots != null) {
                    ((ImageView) dots.firstDot).setImageResource(R.drawable.unselectedslider);
                }
                if (dots != null) {
                    ((ImageView) dots.secondDot).setImageResource(R.drawable.selectedslider);
                }
                if (dots != null) {
                    ((ImageView) dots.thirdDot).setImageResource(R.drawable.unselectedslider);
                }
                break;
            case 2:
                if (dots != null) {
                    ((ImageView) dots.firstDot).setImageResource(R.drawable.unselectedslider);
                }
                if (dots != null) {
                    ((ImageView) dots.secondDot).setImageResource(R.drawable.unselectedslider);
                }
                if (dots != null) {
                    ((ImageView) dots.thirdDot).setImageResource(R.drawable.selectedslider);
                }
                break;
            // Other positions leave the dots unchanged. After the switch, the button reads got_it
            // only when position equals activity.lastPageIndex.
            default:
                break;
        }
        ((MaterialButton) binding.nextButton).setText(position == activity.lastPageIndex ? activity.getString(R.string.got_it) : activity.getString(R.string.next));
        // The ad-visibility logic runs only while skipSplash is false; otherwise the method ends
        // once the button label is set.
        if (!Splash.skipSplash) {
            AdPlacements config = ScreenMirroringController.adPlacements;
            if (config != null) {
                RemoteModel model = config.getHtuBottom();
                // A missing config or model falls through to the visibility rules; only an
                // explicit hide flag returns early, and it leaves the ad layout as it was.
                if (model != null && model.getHide()) {
                    return;
                }
            }
            if (ScreenMirroringController.isInitialized) {
                // Example: with the controller initialized, selecting page 1 reaches the GONE
                // branch below, while page 0 or page 2 shows the layout.
                if (position == 0 || position == 2) {
                    GuideBinding shown = activity.binding;
                    if (shown != null) {
                        ((ConstraintLayout) shown.adLayout).setVisibility(View.VISIBLE);
                    }
                    return;
                }

                GuideBinding hidden = activity.binding;
                if (hidden != null) {
                    ((ConstraintLayout) hidden.adLayout).setVisibility(View.GONE);
                }
                return;
            }
            // When the controller is not initialized, page 1 shows the layout. Unless
            // AnalyticsLogger.isDisabled is true for the activity, it also resets adShown and
            // calls showNativeAd each time the page is selected.
            if (position == 1) {
                GuideBinding shown = activity.binding;
                if (shown != null) {
                    ((ConstraintLayout) shown.adLayout).setVisibility(View.VISIBLE);
                }
                if (!AnalyticsLogger.isDisabled(activity)) {
                    activity.adShown = false;
                    activity.showNativeAd();
                }
                return;
            }
            GuideBinding hidden = activity.binding;
            if (hidden != null) {
                ((ConstraintLayout) hidden.adLayout).setVisibility(View.GONE);
            }
        }
    }
}
