/*
 * Receives the outcome of a User Messaging Platform consent-information update for the Splash
 * screen.
 */
package app.actions;

import android.util.Log;

import com.garrovex.Splash;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Splash splash;

    public ConsentCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // On failure, the error message is logged under the splash's consent tag and the splash
        // moves on without showing a form.
        Splash splash = this.splash;
        Log.d(splash.consentFormTag, "requestConsentError " + formError.getMessage());
        splash.proceedToNextScreen();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Splash splash = this.splash;
        // On success, the platform loads and shows a form only if one is required;
        // ConsentFormCallback receives the result and holds the same splash.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splash, new ConsentFormCallback(splash));
    }
}
