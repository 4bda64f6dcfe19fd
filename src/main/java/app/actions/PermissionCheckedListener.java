/*
 * Requests runtime permissions through Dexter when a permission switch on the Permission screen
 * changes state. Mode 0 asks for Wi-Fi state and location permissions. Mode 1 asks for media image
 * and video permissions above S_V2, or for external storage read and write otherwise. Both modes
 * check and set the screen's requestInProgress flag first, and any other mode does nothing.
 */
package app.actions;

import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.media.CurrentScreenHolder;
import com.garrovex.Permission;
import com.karumi.dexter.Dexter;
import tasks.PermissionTask;

import java.util.Arrays;

public final class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public PermissionCheckedListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                Permission permission = (Permission) target;
                // requestInProgress blocks repeat requests. It is set here, and
                // PermissionDialogClickListener clears it when its dialog is cancelled or settings
                // are opened.
                if (!permission.requestInProgress) {
                    permission.requestInProgress = true;
                    // onSameThread delivers Dexter's callbacks on the calling thread; permission
                    // results go to PermissionCheckListener mode 0, and request errors to
                    // PermissionErrorListener mode 1.
                    Dexter.withActivity(permission)
                            .withPermissions(
                                    "android.permission.ACCESS_WIFI_STATE",
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION")
                            .withListener(new PermissionCheckListener(permission, 0))
                            .withErrorListener(new PermissionErrorListener(permission, 1))
                            .onSameThread().check();
                }
                break;
            }
            case 1: {
                Permission permission = (Permission) target;
                if (!permission.requestInProgress) {
                    permission.requestInProgress = true;
                    // S_V2 is API level 32, so this branch covers API 33 and later, where the
                    // media image and video permissions replace broad storage access.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // The switch is unchecked before the request. If that changes its state,
                        // setChecked fires this listener again, but the flag set above stops a
                        // second request.
                        permission.getStorageSwitch().setChecked(false);
                        String[] permissionArray = {
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"
                        };
                        PermissionTask permissionCallback = new PermissionTask(permission, 7);
                        CurrentScreenHolder.context = permission;
                        Dexter.withContext(permission)
                                .withPermissions(Arrays.copyOf(permissionArray, 2))
                                .withListener(new PermissionsListener(permissionCallback, 3))
                                .withErrorListener(error -> Log.e("Permission", "Error: " + error))
                                .check();
                    } else {
                        Dexter.withActivity(permission)
                                .withPermissions(
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE")
                                .withListener(new PermissionCheckListener(permission, 1))
                                .withErrorListener(new PermissionErrorListener(permission, 0))
                                .onSameThread().check();
                    }
                }
                break;
            }
        }
    }
}
