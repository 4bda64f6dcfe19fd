/*
 * Runs one follow-up step for the connect-result screen, chosen by kind and invoked as a Kotlin
 * Function0. Kind 0 checks the media or storage permissions. When they are granted, it marks the
 * activity action as playvideo and passes AdManager.showAd a new instance of this class with kind
 * 3 or 4. Otherwise it asks for the permissions through Dexter. Kind 1 opens the cast settings,
 * and kind 2 shows an ad before the guide. Kinds 3 and up call handleAction on the activity. Every
 * branch returns Unit.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.ads.AdManager;
import app.media.CurrentScreenHolder;
import com.garrovex.ConnectResultActivity;
import com.karumi.dexter.Dexter;

import java.util.Arrays;

import app.billing.ProductSource;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tasks.PermissionTask;

public final class ConnectResultAction implements Function0<Object> {
    /**
     * Selects the branch in invoke; values 3 through 7 and any unlisted value all behave alike.
     */
    public final int kind;
    public final ConnectResultActivity activity;

    public ConnectResultAction(ConnectResultActivity connectResultActivity, int kind) {
        this.kind = kind;
        this.activity = connectResultActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ProductSource adSettings = AdManager.settings;
        Unit unit = Unit.INSTANCE;
        ConnectResultActivity connectResultActivity = this.activity;
        switch (kind) {
            case 0:
                // Releases newer than API level 32 (S_V2) check the granular image and video
                // permissions; older releases check the external-storage pair instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    if (connectResultActivity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED && connectResultActivity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) {
                        connectResultActivity.action = "playvideo";
                        // The action is set before the ad is requested, so it already holds
                        // playvideo by the time a kind 3 instance calls handleAction.
                        AdManager.showAd(adSettings.current(), connectResultActivity, new ConnectResultAction(connectResultActivity, 3));
                    } else {
                        // The Wi-Fi state and both location permissions are requested together
                        // with the media ones; Arrays.copyOf with length 5 copies the whole array.
                        String[] permissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                        PermissionTask permissionTask = new PermissionTask(connectResultActivity, 6);
                        CurrentScreenHolder.context = connectResultActivity;
                        // Errors reported by Dexter are only logged; the grant result goes to a
                        // PermissionsListener that wraps a PermissionTask of kind 6.
                        Dexter.withContext(connectResultActivity).withPermissions(Arrays.copyOf(permissions, 5)).withListener(new PermissionsListener(permissionTask, 3)).withErrorListener(error -> Log.e("Permission", "Error: " + error)).check();
                    }
                } else if (connectResultActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && connectResultActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    connectResultActivity.action = "playvideo";
                    AdManager.showAd(adSettings.current(), connectResultActivity, new ConnectResultAction(connectResultActivity, 4));
                } else {
                    try {
                        // Unlike the newer-API branch, this request uses onSameThread. Any
                        // RuntimeException from building or checking the request is caught and
                        // logged, not propagated.
                        Dexter.withContext(connectResultActivity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionsListener(connectResultActivity, 0)).onSameThread().check();
                    } catch (RuntimeException e2) {
                        e2.printStackTrace();
                        Log.i("Permission", "Exception" + e2.getMessage());
                    }
                }
                return unit;
            case 1:
                try {
                    // If starting the cast settings throws any Exception, the same action is tried
                    // once more. If that throws ActivityNotFoundException, the general settings
                    // screen opens instead.
                    connectResultActivity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e) {
                    Intent intent = new Intent("android.settings.CAST_SETTINGS");
                    try {
                        connectResultActivity.startActivity(intent);
                    } catch (ActivityNotFoundException notFound) {
                        connectResultActivity.startActivity(new Intent("android.settings.SETTINGS"));
                    }
                }
                return unit;
            case 2:
                connectResultActivity.action = "guide";
                // Kind 5 is the ad callback here; like kinds 3, 4, 6 and 7, it only calls
                // handleAction.
                AdManager.showAd(adSettings.current(), connectResultActivity, new ConnectResultAction(connectResultActivity, 5));
                return unit;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                connectResultActivity.handleAction();
                return unit;
            default:
                connectResultActivity.handleAction();
                return unit;
        }
    }
}
