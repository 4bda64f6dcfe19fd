/*
 * Background thread that watches the bottom edge of a KeyboardFocusHelper's root layout to detect
 * the soft keyboard opening and closing. Each round waits for onFocusChange to notify it, spins
 * until the bottom moves, and reports a show. It then waits for the bottom to return to the value
 * recorded at focus and reports a hide. Both reports launch a coroutine on the main dispatcher and
 * log. The round ends by resetting keyboardShown and sending message 0, so the helper's handler
 * clears focus.
 */
package app.actions;

import android.util.Log;

import com.garrovex.Webmain;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FocusWatcherThread extends Thread {
    /**
     * Must be set before a round reaches a report; a null value throws at the getClass check
     * there.
     */
    public Webmain webmain;
    public final KeyboardFocusHelper owner;
    /**
     * Cleared to end the loop; every wait and spin also checks it, so the thread can stop
     * mid-round.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);

    public FocusWatcherThread(KeyboardFocusHelper keyboardFocusHelper) {
        this.owner = keyboardFocusHelper;
    }

    @Override
    public final void run() {
        AtomicBoolean running = this.running;
        KeyboardFocusHelper keyboardFocusHelper = this.owner;
        while (running.get()) {
            synchronized (this) {
                try {
                    // A round starts only when onFocusChange calls notify on this thread object;
                    // an interrupt is printed and the round continues.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Spin until the layout bottom moves away from where it was when focus arrived
            int bottom;
            for (bottom = keyboardFocusHelper.getBottomOnScreen(); bottom == keyboardFocusHelper.focusedBottom && running.get(); bottom = keyboardFocusHelper.getBottomOnScreen()) {
            }
            if (running.get()) {
                Webmain webmain = this.webmain;
                webmain.getClass();
                // The show report uses a CoroutineLambda whose last argument is 1; the hide report
                // below uses 0.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(2, null, 1));
                Log.e("kill", "onSoftKeyboardShow: ");
            }
            // Spin while the bottom is at or below the original position
            for (; bottom >= keyboardFocusHelper.focusedBottom && running.get(); bottom = keyboardFocusHelper.getBottomOnScreen()) {
            }
            // Poll every 500 ms until the bottom is back at the original position
            for (; bottom != keyboardFocusHelper.focusedBottom && running.get(); bottom = keyboardFocusHelper.getBottomOnScreen()) {
                synchronized (this) {
                    try {
                        wait(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (running.get()) {
                Webmain webmain2 = this.webmain;
                webmain2.getClass();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(2, null, 0));
                Log.e("kill", "onSoftKeyboardHide: ");
            }
            // Resetting keyboardShown lets the next focus gain record a fresh focusedBottom and
            // notify this thread again.
            if (keyboardFocusHelper.keyboardShown && running.get()) {
                keyboardFocusHelper.keyboardShown = false;
            }
            if (running.get()) {
                // Message 0 makes the helper's handler clear focus from the view that held it.
                keyboardFocusHelper.handler.obtainMessage(0).sendToTarget();
            }
        }
    }
}
