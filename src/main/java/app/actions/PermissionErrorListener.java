/*
 * Shows a short toast when a Dexter permission request fails, using the Permission screen's
 * application context; the DexterError itself is not shown.
 */
package app.actions;

import android.widget.Toast;

import com.garrovex.Permission;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    /**
     * The screen whose application context hosts the toast; mode only chooses between identical
     * branches.
     */
    public final Permission permission;
    public final int mode;

    public PermissionErrorListener(Permission permission, int mode) {
        this.mode = mode;
        this.permission = permission;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Both modes show the same short toast.
        switch (mode) {
            case 0:
                Toast.makeText(permission.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(permission.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
