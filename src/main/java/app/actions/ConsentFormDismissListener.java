/*
 * Receives consent-form dismissal callbacks and does nothing with them, whatever FormError
 * arrives.
 */
package app.actions;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
