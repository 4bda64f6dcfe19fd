/*
 * Animation listener that reacts only to the end of an animation, handing the work to a
 * TaskRunnable in mode 1 built from the activity, container and second activity given to the
 * constructor.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.runnables.TaskRunnable;

import com.garrovex.PremiumScreenActivity;

public final class PremiumAnimationEndListener implements Animation.AnimationListener {
    public final PremiumScreenActivity activity;
    public final ConstraintLayout container;
    public final PremiumScreenActivity premiumActivity;

    /**
     * Both activity arguments are passed on to TaskRunnable in the order given.
     */
    public PremiumAnimationEndListener(PremiumScreenActivity activity, ConstraintLayout container, PremiumScreenActivity premiumActivity) {
        this.activity = activity;
        this.container = container;
        this.premiumActivity = premiumActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting to the main looper runs TaskRunnable on the UI thread after onAnimationEnd has
        // returned, not inside the animation callback.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this.activity, this.container, this.premiumActivity, 1));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
