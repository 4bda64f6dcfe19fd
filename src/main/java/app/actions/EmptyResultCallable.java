package app.actions;

import java.util.concurrent.Callable;

/**
 * Returns null for every kind.
 */
public final class EmptyResultCallable implements Callable {
    /**
     * Only distinguishes instances; call ignores it and returns null for 0 and for any other
     * value.
     */
    public final int kind;

    public EmptyResultCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }
}
