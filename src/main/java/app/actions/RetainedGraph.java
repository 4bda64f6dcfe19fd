/*
 * Retained-scope graph that keeps its AppGraph and a provider built by LazyProviders.of over a
 * ComponentFactory, which makes RetainedLifecycle objects.
 */
package app.actions;

import inject.LazyProviders;
import javax.inject.Provider;
import markers.GeneratedGraph;
import retained.RetainedEntryPoint;
import retained.RetainedScope;

public final class RetainedGraph implements RetainedScope, RetainedEntryPoint, GeneratedGraph {
    public final RetainedGraph self = this;
    public final AppGraph module;
    public final Provider provider;

    public RetainedGraph(AppGraph module) {
        this.module = module;
        this.provider = LazyProviders.of(new ComponentFactory());
    }
}
