package app.actions;

import android.util.Log;

import com.garrovex.ScreenMirroringController;
import com.garrovex.Splash;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The end of the splash consent step. Once ads may be requested the start-up sequence runs
 * (SplashRunnable mode 3: ads set up, splash ad loaded); otherwise the splash moves on.
 */
public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final Splash splash;

    public ConsentFormCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.d(splash.consentFormTag, "consentFormError " + formError.getMessage());
        }
        ScreenMirroringController.isConsentShown = true;
        if (splash.consentInformation.canRequestAds() && splash.handler != null) {
            splash.handler.post(new SplashRunnable(splash, 3));
        } else {
            splash.proceedToNextScreen();
        }
    }
}
