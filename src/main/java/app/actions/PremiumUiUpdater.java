/*
 * Updates the premium screen's views, with the step picked by mode. Mode 4 reads the close button
 * position from Firebase Remote Config and shows the left button, the right button or neither;
 * modes 0 to 3 reveal the price text, fill it from BillingHolder for the selected plan and refresh
 * the title; any other mode sets the weekly title and a "Just …/Week" price line. Each view access
 * re-reads activity.binding and skips that change when it is null.
 */
package app.actions;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.widget.ImageView;
import android.widget.TextView;

import billing.BillingHolder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import holders.PremiumBinding;

import com.garrovex.PremiumScreenActivity;
import com.garrovex.R;

public final class PremiumUiUpdater implements Runnable {
    public final int mode;
    public final PremiumScreenActivity activity;

    public PremiumUiUpdater(PremiumScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PremiumScreenActivity premiumScreenActivity = this.activity;
        // Modes 0 to 4 have their own branches; any other value, including a negative one, takes
        // the default.
        switch (this.mode) {
            case 4: {
                FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                // The configured string is mapped to a choice: "" to 0, "left" to 1, "right" to 2
                // and "bottom" to 3.
                String position = config.getString("inapp_closebtnposition");
                // 65535 is (char) -1, a value no case below matches, so a position outside the
                // four known strings reaches the default branch.
                char choice = 65535;
                // Each hashCode case still compares with equals, so a different string with the
                // same hash keeps choice at 65535.
                switch (position.hashCode()) {
                    case -1383228885:
                        if (position.equals("bottom")) {
                            choice = 3;
                            break;
                        }
                        break;
                    case 0:
                        if (position.equals("")) {
                            choice = 0;
                            break;
                        }
                        break;
                    case 3317767:
                        if (position.equals("left")) {
                            choice = 1;
                            break;
                        }
                        break;
                    case 108511772:
                        if (position.equals("right")) {
                            choice = 2;
                            break;
                        }
                        break;
                }
                // Unknown positions fall back to the left close button
                switch (choice) {
                    // For "right", show the right close button and remove the left one.
                    case 2: {
                        PremiumBinding binding = premiumScreenActivity.binding;
                        if (binding != null) {
                            ((ImageView) binding.rightCloseButton).setVisibility(VISIBLE);
                        }
                        // Setting the left button to GONE, unlike INVISIBLE, also frees its layout
                        // space.
                        PremiumBinding currentBinding = premiumScreenActivity.binding;
                        if (currentBinding != null) {
                            ((ImageView) currentBinding.leftCloseButton).setVisibility(GONE);
                        }
                        return;
                    }
                    // For "bottom", both close buttons are hidden, so the screen shows neither.
                    case 3: {
                        PremiumBinding binding = premiumScreenActivity.binding;
                        if (binding != null) {
                            ((ImageView) binding.leftCloseButton).setVisibility(GONE);
                        }
                        PremiumBinding currentBinding = premiumScreenActivity.binding;
                        if (currentBinding != null) {
                            ((ImageView) currentBinding.rightCloseButton).setVisibility(GONE);
                        }
                        return;
                    }
                    // The left button is made visible and the right one hidden. For example,
                    // "left" gives choice 1 and lands here, as does an empty value.
                    case 0:
                    case 1:
                    default: {
                        PremiumBinding binding = premiumScreenActivity.binding;
                        if (binding != null) {
                            ((ImageView) binding.leftCloseButton).setVisibility(VISIBLE);
                        }
                        PremiumBinding currentBinding = premiumScreenActivity.binding;
                        if (currentBinding != null) {
                            ((ImageView) currentBinding.rightCloseButton).setVisibility(GONE);
                        }
                        return;
                    }
                }
            }
            // Cases 0 to 3 run the same steps; mode 4 cannot reach here because every branch of
            // its inner switch returns.
            case 3: {
                // priceText is made visible before its text is set; if binding is null both view
                // updates are skipped, but updateTitleText still runs.
                PremiumBinding binding = premiumScreenActivity.binding;
                if (binding != null) {
                    ((TextView) binding.priceText).setVisibility(VISIBLE);
                }
                PremiumBinding currentBinding = premiumScreenActivity.binding;
                if (currentBinding != null) {
                    ((TextView) currentBinding.priceText).setText(BillingHolder.getPriceText(premiumScreenActivity.selectedPlan));
                }
                premiumScreenActivity.updateTitleText();
                return;
            }
            case 2: {
                PremiumBinding binding = premiumScreenActivity.binding;
                if (binding != null) {
                    ((TextView) binding.priceText).setVisibility(VISIBLE);
                }
                PremiumBinding currentBinding = premiumScreenActivity.binding;
                if (currentBinding != null) {
                    ((TextView) currentBinding.priceText).setText(BillingHolder.getPriceText(premiumScreenActivity.selectedPlan));
                }
                premiumScreenActivity.updateTitleText();
                return;
            }
            case 1: {
                PremiumBinding binding = premiumScreenActivity.binding;
                if (binding != null) {
                    ((TextView) binding.priceText).setVisibility(VISIBLE);
                }
                PremiumBinding currentBinding = premiumScreenActivity.binding;
                if (currentBinding != null) {
                    ((TextView) currentBinding.priceText).setText(BillingHolder.getPriceText(premiumScreenActivity.selectedPlan));
                }
                premiumScreenActivity.updateTitleText();
                return;
            }
            case 0: {
                PremiumBinding binding = premiumScreenActivity.binding;
                if (binding != null) {
                    ((TextView) binding.priceText).setVisibility(VISIBLE);
                }
                PremiumBinding currentBinding = premiumScreenActivity.binding;
                if (currentBinding != null) {
                    ((TextView) currentBinding.priceText).setText(BillingHolder.getPriceText(premiumScreenActivity.selectedPlan));
                }
                premiumScreenActivity.updateTitleText();
                return;
            }
            // The default mode leaves visibility unchanged and builds the price from
            // BillingHolder.getPrice(0, selectedPlan); if that returns "$2.99", priceText shows
            // "Just $2.99/Week".
            default: {
                PremiumBinding binding = premiumScreenActivity.binding;
                if (binding != null) {
                    ((TextView) binding.purchaseText).setText(premiumScreenActivity.getString(R.string.premium_title_weekly));
                }
                // purchaseText gets the premium_title_weekly string resource before the price line
                // is written; each update is skipped on its own when binding is null.
                PremiumBinding currentBinding = premiumScreenActivity.binding;
                if (currentBinding != null) {
                    ((TextView) currentBinding.priceText).setText("Just " + BillingHolder.getPrice(0, premiumScreenActivity.selectedPlan) + "/Week");
                }
                return;
            }
        }
    }
}
