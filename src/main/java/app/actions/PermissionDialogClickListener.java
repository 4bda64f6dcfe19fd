/*
 * Handles button presses in permission dialogs. Mode 0 cancels the dialog and opens the system
 * details settings for this app, mode 1 only cancels, and other modes pass the target, dialog and
 * button to f_2.a.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garrovex.Permission;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public PermissionDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                Permission permission = (Permission) target;
                dialogInterface.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI names this app, so settings opens on its own details page; the
                // result comes back to the screen under request code 101.
                Uri packageUri = Uri.fromParts("package", permission.getPackageName(), null);
                intent.setData(packageUri);
                permission.startActivityForResult(intent, 101);
                // Clearing requestInProgress lets the permission switches start a new request.
                permission.requestInProgress = false;
                break;
            case 1:
                Permission cancelledPermission = (Permission) target;
                dialogInterface.cancel();
                cancelledPermission.requestInProgress = false;
                break;
            default:
                com.vungle.ads.internal.presenter.f_2.a((com.vungle.ads.internal.presenter.f_2) target, dialogInterface, which);
                break;
        }
    }
}
