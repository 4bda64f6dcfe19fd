package app.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garrovex.Permission;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public PermissionDialogClickListener(Object target, int type) {
        this.mode = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Permission permission = (Permission) target;
                int i2 = Permission.defaultMode;
                dialogInterface.cancel();
                // Opens this app's system details page, built from a package-scheme Uri with the
                // app's package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", permission.getPackageName(), null);
                intent.setData(fromParts);
                // Request code 101 identifies this launch when the result comes back.
                permission.startActivityForResult(intent, 101);
                // Clearing the flag lets the permission switches request again.
                permission.returnedFromSettings = false;
                break;
            case 1:
                Permission permission2 = (Permission) target;
                int i3 = Permission.defaultMode;
                dialogInterface.cancel();
                // Cancelling also clears the flag, so a later switch change retries the request.
                permission2.returnedFromSettings = false;
                break;
            default:
                // Other modes cast target to that presenter class, so target must be one.
                com.vungle.ads.internal.presenter.f_2.a((com.vungle.ads.internal.presenter.f_2) target, dialogInterface, i);
                break;
        }
    }
}
