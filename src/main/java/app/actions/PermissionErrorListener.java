package app.actions;

import android.widget.Toast;

import com.garrovex.Permission;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final Permission permission;
    public final int mode;

    public PermissionErrorListener(Permission permission, int type) {
        this.mode = type;
        this.permission = permission;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Both modes show the same toast. Duration 0 is Toast.LENGTH_SHORT.
        switch (mode) {
            case 0:
                int i = Permission.defaultMode;
                // The application context is used, so the toast does not hold the activity.
                Toast.makeText(permission.getApplicationContext(), "Error occurred! ", 0).show();
                break;
            default:
                int i2 = Permission.defaultMode;
                Toast.makeText(permission.getApplicationContext(), "Error occurred! ", 0).show();
                break;
        }
    }
}
