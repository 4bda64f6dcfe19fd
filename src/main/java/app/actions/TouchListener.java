/*
 * Dispatches touch events by mode. Modes 0 and 1 log touch starts, and mode 0 also clears
 * Image_Activity.clickLocked; mode 2 returns the result of b_2.c, and higher modes the result of
 * c2_2.G.
 */
package app.actions;

import static android.view.MotionEvent.ACTION_DOWN;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garrovex.Image_Activity;
import com.applovin.impl.c2_2;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;

    public TouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                // Only the start of a gesture (ACTION_DOWN) clears clickLocked.
                if (event.getAction() == ACTION_DOWN) {
                    Log.e("spinner", "touchspinner");
                    Image_Activity.clickLocked = false;
                }
                // Returning false leaves the event unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            }
            case 1: {
                if (event.getAction() == ACTION_DOWN) {
                    Log.e("spinner", "touchspinner");
                }

                return false;
            }
            case 2: {
                return com.applovin.impl.adview.b_2.c(view, event);
            }
            default: {
                return c2_2.G(view, event);
            }
        }
    }
}
