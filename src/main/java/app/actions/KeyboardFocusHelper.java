/*
 * Tracks focus among the EditText views under a root layout to support keyboard show and hide
 * detection. The constructor makes the root focusable, registers this object as the focus listener
 * of every nested EditText, and starts a FocusWatcherThread at once. When an EditText gains focus
 * while keyboardShown is false, the helper saves the root's current bottom and wakes the watcher.
 * The watcher compares later bottoms against that saved value.
 */
package app.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

public final class KeyboardFocusHelper implements View.OnFocusChangeListener {
    public ArrayList editTexts;
    public int focusedBottom;
    public View focusedView;
    public final FocusAndBufferHandler handler;
    /**
     * Reused buffer for getLocationOnScreen, holding x then y, so measuring allocates nothing.
     */
    public final int[] location;
    public boolean keyboardShown;
    public final ViewGroup root;
    public final FocusWatcherThread watcher;

    public KeyboardFocusHelper(ViewGroup layout) {
        FocusAndBufferHandler focusHandler = new FocusAndBufferHandler(this);
        this.handler = focusHandler;
        this.root = layout;
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        collectEditTexts(layout);
        this.location = new int[2];
        this.keyboardShown = false;
        FocusWatcherThread focusWatcherThread = new FocusWatcherThread(this);
        this.watcher = focusWatcherThread;
        focusWatcherThread.start();
    }

    public final int getBottomOnScreen() {
        ViewGroup viewGroup = this.root;
        int[] location = this.location;
        viewGroup.getLocationOnScreen(location);
        // Screen y of the top plus the height; for example, a top at 100 and a height of 1800 give
        // 1900.
        return (viewGroup.getHeight() + location[1]);
    }

    public final void collectEditTexts(ViewGroup viewGroup) {
        if (this.editTexts == null) {
            this.editTexts = new ArrayList();
        }
        int childCount = viewGroup.getChildCount();
        // Recurses depth-first: a nested ViewGroup is searched before it is tested as an EditText,
        // and every match is appended to the shared list.
        for (int i = 0; i <= childCount - 1; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                collectEditTexts((ViewGroup) childAt);
            }
            if (childAt instanceof EditText) {
                EditText editText = (EditText) childAt;
                editText.setOnFocusChangeListener(this);
                editText.setCursorVisible(true);
                this.editTexts.add(editText);
            }
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.focusedView = view;
            // While keyboardShown is true, moving focus between fields only updates focusedView;
            // the saved bottom and the watcher are left alone until a round finishes.
            if (!this.keyboardShown) {
                this.focusedBottom = getBottomOnScreen();
                FocusWatcherThread focusWatcherThread = this.watcher;
                synchronized (focusWatcherThread) {
                    focusWatcherThread.notify();
                }
                this.keyboardShown = true;
            }
        }
    }
}
