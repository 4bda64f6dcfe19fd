/*
 * Holds every step of the mirroring screen's tap handling as one Function0, chosen by mode. Most
 * tap modes check the static ScreenMirroringActivity.clickLocked, set it, store the screen to open
 * in the activity's openTarget and call AdManager.showAd with a new instance of this class as the
 * continuation; when that instance is invoked it clears clickLocked and calls openTargetScreen.
 * openTarget is written before showAd, so it already holds the chosen value when the continuation
 * runs. Splash.isPremium decides between the premium offer and other screens, and
 * PremiumScreenActivity.launchSource is set before the premium screen starts.
 */
package app.actions;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.garrovex.ConnectResultActivity;
import com.garrovex.PremiumScreenActivity;
import com.garrovex.ScreenMirroringActivity;
import com.garrovex.Splash;
import com.garrovex.WebCastActivity;

import app.ads.AdManager;
import app.billing.ProductSource;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Actions for the mirroring screen, with the mode selecting a step. Modes that start a flow check
 * and set the static clickLocked flag, so repeated taps do nothing while one is running.
 * Modes 6 to 10 and 12 to 15 are continuations passed to AdManager.showAd; they clear the flag and
 * open the stored target.
 */
public final class MirroringActionTask implements Function0<Object> {
    /**
     * Selects the branch of invoke; modes 0 to 4, 11, 16, 17 and any unlisted value start a flow,
     * while 5 to 10 and 12 to 15 are built here as continuations.
     */
    public final int mode;
    public final ScreenMirroringActivity activity;

    public MirroringActionTask(ScreenMirroringActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Every branch returns Unit.INSTANCE; all results are side effects on the activity and on
     * static fields.
     */
    @Override
    public final Object invoke() {
        Unit unitResult = Unit.INSTANCE;
        ProductSource productSource = AdManager.PRODUCT_SOURCE;
        ScreenMirroringActivity screenMirroringActivity = this.activity;
        switch (this.mode) {
            // Mode 17 gates only on Splash.isPremium: a premium user gets a short toast, anyone
            // else sees an ad followed by mode 5, which opens the premium screen.
            case 17: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (Splash.isPremium) {
                    Toast.makeText(screenMirroringActivity, "You are already a premium user", 0).show();
                } else {
                    AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 5));
                }
                return unitResult;
            }
            // Mode 16 neither checks nor sets clickLocked; it stores "you", and its continuation,
            // mode 12, clears the flag anyway.
            case 16:
                screenMirroringActivity.openTarget = "you";
                AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 12));
                return unitResult;
            // Modes 12 to 15 run the same steps; 12 follows mode 16, 13 follows mode 1, and 14 and
            // 15 follow mode 4 on the media and storage paths.
            case 15:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            case 14:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            case 13:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            case 12:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            // Mode 11 shows no ad: with permission it calls chooseFile directly, otherwise it
            // requests the permission. clickLocked stays set on every path of this branch.
            case 11: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (!busy) {
                    ScreenMirroringActivity.clickLocked = true;
                    // S_V2 is API 32, so this branch runs on API 33 and above, where media
                    // permissions are checked; older versions check storage permission instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (screenMirroringActivity.hasMediaPermissions()) {
                            screenMirroringActivity.chooseFile();
                        } else {
                            screenMirroringActivity.requestMediaPermissions();
                        }
                    } else if (screenMirroringActivity.hasStoragePermissions()) {
                        screenMirroringActivity.chooseFile();
                    } else {
                        screenMirroringActivity.requestStoragePermission();
                    }
                }
                return unitResult;
            }
            // Modes 7 to 10 match 12 to 15: 7 and 8 follow mode 2, and 9 and 10 follow mode 3.
            case 10:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            case 9:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            case 8:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            case 7:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.openTargetScreen();
                return unitResult;
            // Mode 6 follows the default entry mode and opens WebCastActivity directly instead of
            // calling openTargetScreen.
            case 6:
                ScreenMirroringActivity.clickLocked = false;
                screenMirroringActivity.startActivity(new Intent(screenMirroringActivity, WebCastActivity.class));
                return unitResult;
            // Mode 5 is the continuation of mode 17; it resets launchSource, which mode 0 sets to
            // "mirroring", before starting the premium screen.
            case 5: {
                PremiumScreenActivity.launchSource = "";
                screenMirroringActivity.startActivity(new Intent(screenMirroringActivity, PremiumScreenActivity.class));
                return unitResult;
            }
            // Mode 4 opens the audio screen after an ad when permission is held; the continuation
            // mode differs by path (14 for media, 15 for storage) though both run the same steps.
            // Without permission it only requests it, and clickLocked stays set.
            case 4: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (!busy) {
                    ScreenMirroringActivity.clickLocked = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (screenMirroringActivity.hasMediaPermissions()) {
                            screenMirroringActivity.openTarget = "audio";
                            AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 14));
                        } else {
                            screenMirroringActivity.requestMediaPermissions();
                        }
                    } else if (screenMirroringActivity.hasStoragePermissions()) {
                        screenMirroringActivity.openTarget = "audio";
                        AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 15));
                    } else {
                        screenMirroringActivity.requestStoragePermission();
                    }
                }
                return unitResult;
            }
            // Mode 3 repeats mode 4's structure for "video", with continuations 9 and 10.
            case 3: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (!busy) {
                    ScreenMirroringActivity.clickLocked = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (screenMirroringActivity.hasMediaPermissions()) {
                            screenMirroringActivity.openTarget = "video";
                            AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 9));
                        } else {
                            screenMirroringActivity.requestMediaPermissions();
                        }
                    } else if (screenMirroringActivity.hasStoragePermissions()) {
                        screenMirroringActivity.openTarget = "video";
                        AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 10));
                    } else {
                        screenMirroringActivity.requestStoragePermission();
                    }
                }
                return unitResult;
            }
            // Mode 2 does the same for "pics", with continuations 7 and 8.
            case 2: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (!busy) {
                    ScreenMirroringActivity.clickLocked = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (screenMirroringActivity.hasMediaPermissions()) {
                            screenMirroringActivity.openTarget = "pics";
                            AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 7));
                        } else {
                            screenMirroringActivity.requestMediaPermissions();
                        }
                    } else if (screenMirroringActivity.hasStoragePermissions()) {
                        screenMirroringActivity.openTarget = "pics";
                        AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 8));
                    } else {
                        screenMirroringActivity.requestStoragePermission();
                    }
                }
                return unitResult;
            }
            // Mode 1 needs no permission: it stores "browser" and shows an ad with mode 13 as the
            // continuation.
            case 1: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (!busy) {
                    ScreenMirroringActivity.clickLocked = true;
                    screenMirroringActivity.openTarget = "browser";
                    AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 13));
                }
                return unitResult;
            }
            // Any unlisted mode shows an ad and then, through mode 6, opens WebCastActivity;
            // clickLocked is not checked here, but mode 6 still clears it.
            default: {
                AdManager.showAd(productSource.current(), screenMirroringActivity, new MirroringActionTask(screenMirroringActivity, 6));
                return unitResult;
            }
            // Mode 0 opens the premium offer for non-premium users, tagging launchSource as
            // "mirroring", and the connect result screen for premium users; no ad is shown and
            // clickLocked is left set.
            case 0: {
                boolean busy = ScreenMirroringActivity.clickLocked;
                if (!busy) {
                    ScreenMirroringActivity.clickLocked = true;
                    if (!Splash.isPremium) {
                        PremiumScreenActivity.launchSource = "mirroring";
                        screenMirroringActivity.startActivity(new Intent(screenMirroringActivity, PremiumScreenActivity.class));
                    } else {
                        screenMirroringActivity.startActivity(new Intent(screenMirroringActivity, ConnectResultActivity.class));
                    }
                }
                // The DelayedActionRunner is posted on every call to mode 0, even when clickLocked
                // made it skip the launch; new Handler() binds to the calling thread's looper and
                // runs it about 1000 ms later.
                new Handler().postDelayed(new DelayedActionRunner(10), 1000L);
                return unitResult;
            }
        }
    }
}
