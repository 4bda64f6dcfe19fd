package app.actions;

import components.RetainedLifecycle;
import inject.ValueProvider;

/**
 * Returns a new RetainedLifecycle on every get. RetainedGraph wraps it with LazyProviders.of.
 */
public final class ComponentFactory implements ValueProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
