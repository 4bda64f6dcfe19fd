package app.actions;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovex.Splash;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.SplashBinding;
import views.ViewFinder;

/**
 * Kind 0 inflates and binds the splash layout. Every other kind cancels pending splash handler
 * work and moves to the next screen.
 */
public final class SplashAction implements Function0<Object>, Runnable {
    public final int kind;
    public final Splash splash;

    public SplashAction(Splash splash, int i) {
        this.kind = i;
        this.splash = splash;
    }

    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Splash splash = this.splash;
        switch (i) {
            case 0:
                boolean z = Splash.skipSplash;
                // Inflated without a parent, so the binding's root is this new ConstraintLayout.
                View inflate = splash.getLayoutInflater().inflate(2131558449, (ViewGroup) null, false);
                // i2 holds the ID checked last, so the exception names the first missing view. All
                // four views must exist even though the binding keeps only the text view.
                int i2 = 2131361927;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(2131361927, inflate);
                if (lottieAnimationView != null) {
                    i2 = 2131362104;
                    TextView textView = (TextView) ViewFinder.findChildViewById(2131362104, inflate);
                    if (textView != null) {
                        i2 = 2131362357;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362357, inflate);
                        if (imageView != null) {
                            i2 = 2131362440;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362440, inflate);
                            if (constraintLayout != null) {
                                return new SplashBinding((ConstraintLayout) inflate, textView);
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                // Pending callbacks are removed first, so delayed work posted to this handler
                // cannot run after the screen has moved on.
                Handler handler = splash.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                splash.proceedToNextScreen();
                return unit;
            case 2:
                Handler handler2 = splash.handler;
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages(null);
                }
                splash.proceedToNextScreen();
                return unit;
            case 3:
                Handler handler3 = splash.handler;
                if (handler3 != null) {
                    handler3.removeCallbacksAndMessages(null);
                }
                splash.proceedToNextScreen();
                return unit;
            default:
                Handler handler4 = splash.handler;
                if (handler4 != null) {
                    handler4.removeCallbacksAndMessages(null);
                }
                splash.proceedToNextScreen();
                return unit;
        }
    }
}
