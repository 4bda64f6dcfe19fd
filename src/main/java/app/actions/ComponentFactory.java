/*
 * Provider that builds a new RetainedLifecycle on every get call.
 */
package app.actions;

import components.RetainedLifecycle;
import javax.inject.Provider;

public final class ComponentFactory implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
