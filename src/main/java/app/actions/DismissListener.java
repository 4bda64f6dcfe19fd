/*
 * Reacts to a dialog being dismissed according to an integer mode. Mode 0 closes the screen-cast
 * activity held as owner unless its sharing is still active. Any other mode passes the owner and
 * the dialog to f_2.b.
 */
package app.actions;

import android.content.DialogInterface;

import com.garrovex.WebCastActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int mode;

    public DismissListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                WebCastActivity webCast = (WebCastActivity) owner;
                if (!webCast.sharingActive) {
                    webCast.finish();
                    break;
                }
                break;
            default:
                com.vungle.ads.internal.presenter.f_2.b((com.vungle.ads.internal.presenter.f_2) owner, dialog);
                break;
        }
    }
}
