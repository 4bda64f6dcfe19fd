/*
 * Runs on every global layout pass of a view tree: mode 0 logs an estimate of the on-screen
 * keyboard height, and any other mode passes the view to e_2.b.
 */
package app.actions;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final View view;

    public KeyboardLayoutListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                logKeyboardHeight();
                break;
            default:
                com.vungle.ads.internal.ui.view.e_2.b((com.vungle.ads.internal.ui.view.e_2) view);
                break;
        }
    }

    private void logKeyboardHeight() {
        Rect visibleFrame = new Rect();
        view.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = view.getHeight();
        // The estimate is the view's height minus the bottom of the window's visible frame. For
        // example, a 2000 px view with a visible bottom at 1200 logs 800.
        Log.d("checkKeyboard", "Keyboard " + screenHeight + " and " + (screenHeight - visibleFrame.bottom));
    }
}
