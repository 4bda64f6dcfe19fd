package app.actions;

import com.garrovex.Splash;

import java.util.concurrent.Callable;

/**
 * Returns null for every kind. Reading Splash.skipSplash in kind 0 only forces Splash's class
 * initialization.
 */
public final class EmptyResultCallable implements Callable {
    public final int kind;

    public EmptyResultCallable(int i) {
        this.kind = i;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                boolean z = Splash.skipSplash;
                return null;
            default:
                return null;
        }
    }
}
