/*
 * Serves the Splash screen both as a Kotlin Function0 and as a Runnable; run simply calls invoke.
 * Kind 0 inflates the splash layout and returns a SplashBinding, throwing if any required view is
 * absent. Every other kind cancels all pending work on the splash handler and then moves to the
 * next screen, so callbacks posted earlier on that handler do not run afterwards.
 */
package app.actions;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovex.R;
import com.garrovex.Splash;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.SplashBinding;
import views.ViewFinder;

public final class SplashAction implements Function0<Object>, Runnable {
    /**
     * 0 builds the view binding; 1, 2, 3 and any other value all proceed to the next screen in the
     * same way.
     */
    public final int kind;
    public final Splash splash;

    public SplashAction(Splash splash, int kind) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Splash splash = this.splash;
        switch (kind) {
            case 0:
                // The layout is inflated with a null parent and attachToRoot false, so the root
                // gets no layout params from a parent and is not attached anywhere here.
                View root = splash.getLayoutInflater().inflate(R.layout.activity_splash, null, false);
                // missingId holds the ID checked last, so the exception names the first missing view. All
                // four views must exist even though the binding keeps only the text view.
                int missingId = R.id.splash_lottie;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChild(R.id.splash_lottie, root);
                if (lottieAnimationView != null) {
                    missingId = R.id.splash_status_text;
                    TextView textView = (TextView) ViewFinder.findChild(R.id.splash_status_text, root);
                    if (textView != null) {
                        missingId = R.id.splash_logo;
                        ImageView imageView = (ImageView) ViewFinder.findChild(R.id.splash_logo, root);
                        if (imageView != null) {
                            missingId = R.id.splash_content_layout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChild(R.id.splash_content_layout, root);
                            if (constraintLayout != null) {
                                return new SplashBinding((ConstraintLayout) root, textView);
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name of the missing ID for the
                // exception message.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Handler handler = splash.handler;
                if (handler != null) {
                    // Passing null removes every pending callback and message on this handler; a
                    // null handler is skipped, and the splash still proceeds.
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
