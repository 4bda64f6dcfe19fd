package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.runnables.TaskRunnable;

import com.garrovex.PremiumScreenActivity;

/**
 * When the animation ends, this hands the follow-up to TaskRunnable mode 1.
 */
public final class PremiumAnimationEndListener implements Animation.AnimationListener {
    public final PremiumScreenActivity activity;
    public final ConstraintLayout container;
    public final PremiumScreenActivity premiumActivity;

    /**
     * The arguments are stored crosswise: the first goes to activity and the third to
     * premiumActivity, and both are passed on in that order.
     */
    public PremiumAnimationEndListener(PremiumScreenActivity premiumActivity, ConstraintLayout constraintLayout, PremiumScreenActivity activity) {
        this.activity = premiumActivity;
        this.container = constraintLayout;
        this.premiumActivity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting to the main looper runs the task after onAnimationEnd returns, on the UI thread,
        // not inside the animation callback.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this.activity, this.container, this.premiumActivity, 1));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
