/*
 * Delayed work for the mirroring screen, run as a Runnable with the step picked by mode. Modes 0
 * to 2 call sendReviewEmail, modes 3 and 4 call openStorePage, mode 5 stores a preference value,
 * and any other mode resets the activity's backPressedOnce flag.
 */
package app.actions;

import android.content.SharedPreferences;

import com.garrovex.ScreenMirroringActivity;

import storage.TinyDB;

public final class MirroringDelayedTask implements Runnable {
    public final int mode;
    public final ScreenMirroringActivity activity;

    public MirroringDelayedTask(ScreenMirroringActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ScreenMirroringActivity screenMirroringActivity = this.activity;
        switch (mode) {
            case 5: {
                TinyDB tinyDB = screenMirroringActivity.preferences;
                // With no TinyDB on the activity nothing is written. Otherwise "userenterance" is
                // set to 2 through the underlying SharedPreferences; apply() updates memory at
                // once and writes to disk in the background.
                if (tinyDB != null) {
                    ((SharedPreferences) tinyDB.sharedPreferences).edit().putInt("userenterance", 2).apply();
                    return;
                }
                return;
            }
            case 4: {
                screenMirroringActivity.openStorePage();
                return;
            }
            case 3: {
                screenMirroringActivity.openStorePage();
                return;
            }
            case 2: {
                screenMirroringActivity.sendReviewEmail();
                return;
            }
            case 1: {
                screenMirroringActivity.sendReviewEmail();
                return;
            }
            case 0: {
                screenMirroringActivity.sendReviewEmail();
                return;
            }
            // Any other mode clears backPressedOnce.
            default:
                screenMirroringActivity.backPressedOnce = false;
                return;
        }
    }
}
