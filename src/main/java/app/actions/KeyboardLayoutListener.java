package app.actions;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garrovex.Webmain;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final View view;

    public KeyboardLayoutListener(int type, View view) {
        this.mode = type;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Runs on every global layout pass, so this logging repeats often.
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
        boolean needsReload = Webmain.needsReload;
        Rect checkKeyboard = new Rect();
        view.getWindowVisibleDisplayFrame(checkKeyboard);
        int screenHeight = view.getHeight();
        // View height minus the visible frame's bottom estimates the keyboard height. For example,
        // 2000 - 1300 = 700 pixels.
        Log.d("checkKeyboard", "Keyboard " + screenHeight + " and " + (screenHeight - checkKeyboard.bottom));
    }
}
