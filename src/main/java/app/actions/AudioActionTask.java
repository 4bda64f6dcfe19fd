/*
 * Runs one of two steps for the audio screen, picked by mode. Mode 0 handles a connect tap: it
 * marks the tap, records the action and hands AdManager.showAd a new mode-1 instance of this class
 * as the continuation. Every other mode is that continuation: it clears
 * ScreenMirroringActivity.clickLocked so the mirroring screen accepts input again, then calls
 * handleNavigation.
 */
package app.actions;

import com.garrovex.Audio_Activity;
import com.garrovex.ScreenMirroringActivity;

import app.ads.AdManager;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AudioActionTask implements Function0<Object> {
    public final int mode;
    public final Audio_Activity activity;

    public AudioActionTask(Audio_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unitResult = Unit.INSTANCE;
        Audio_Activity audio_Activity = this.activity;
        switch (mode) {
            case 0:
                // connectTapped is set before the ad so further taps are ignored. This class never
                // clears it.
                if (!audio_Activity.connectTapped) {
                    audio_Activity.connectTapped = true;
                    // action is stored before showAd, so it already holds "connect" when the
                    // continuation later calls handleNavigation.
                    audio_Activity.action = "connect";
                    AdManager.showAd(AdManager.PRODUCT_SOURCE.current(), audio_Activity, new AudioActionTask(audio_Activity, 1));
                }
                return unitResult;
            case 1:
                ScreenMirroringActivity.clickLocked = false;
                audio_Activity.handleNavigation();
                return unitResult;
            default:
                ScreenMirroringActivity.clickLocked = false;
                audio_Activity.handleNavigation();
                return unitResult;
        }
    }
}
