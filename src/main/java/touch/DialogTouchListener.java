/*
 * Passes touches that land outside a dialog's content area on to the dialog as a synthesized
 * event. The constructor stores the rect's left and top and the window touch slop. onTouch shifts
 * the content view's bounds by that corner, and a touch inside those bounds returns false so it is
 * handled normally.
 */
package touch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect originalViewRect) {
        this.dialog = dialog;
        this.left = originalViewRect.left;
        this.top = originalViewRect.top;

        Context context = dialog.getContext();
        this.touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View originalView, MotionEvent event) {
        final View contentView = originalView.findViewById(Window.ID_ANDROID_CONTENT);
        // With a stored left of 100, a content left of 20 and a width of 300, the x range is 120
        // to 420, so a touch at x 50 counts as outside.
        final int left = this.left + contentView.getLeft();
        final int right = left + contentView.getWidth();
        final int top = this.top + contentView.getTop();
        final int bottom = top + contentView.getHeight();

        final RectF contentViewRect = new RectF(left, top, right, bottom);
        final float x = event.getX();
        final float y = event.getY();
        if (contentViewRect.contains(x, y)) {
            return false;
        }

        final MotionEvent eventClone = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            eventClone.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the clone becomes ACTION_DOWN, replacing any ACTION_OUTSIDE set above, at a
        // point one pixel past the slop above and left of the origin. With a slop of 8 it lands at
        // (-9, -9).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            eventClone.setAction(MotionEvent.ACTION_DOWN);
            eventClone.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // performClick runs for every outside event, whatever its action, before the dialog
        // receives the clone.
        originalView.performClick();

        return dialog.onTouchEvent(eventClone);
    }
}
