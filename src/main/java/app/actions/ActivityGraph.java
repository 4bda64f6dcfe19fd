/*
 * Activity-scoped dependency graph that keeps the AppGraph and RetainedGraph it was built from and
 * exposes two providers. Each provider is a CachedProvider wrapped around a kind 0 ProviderFactory
 * over the AppGraph: id 0 yields a PrimaryEntry and id 1 a SecondaryEntry.
 */
package app.actions;

import components.ActivityScope;
import entrypoints.ActivityEntryPoint;
import inject.CachedProvider;
import javax.inject.Provider;
import markers.GeneratedGraph;

public final class ActivityGraph implements ActivityEntryPoint, ActivityScope, GeneratedGraph {
    public final AppGraph module;
    public final RetainedGraph host;
    public final Provider primaryEntryProvider;
    public final Provider secondaryEntryProvider;

    public ActivityGraph(AppGraph appGraph, RetainedGraph retainedGraph) {
        Object unset = CachedProvider.UNSET;
        this.module = appGraph;
        this.host = retainedGraph;
        ProviderFactory providerFactory = new ProviderFactory(appGraph, 0, 0);
        CachedProvider cachedProvider = new CachedProvider();
        // Each CachedProvider gets the UNSET marker as its instance and the factory as its
        // delegate before it is stored in a field.
        cachedProvider.instance = unset;
        cachedProvider.delegate = providerFactory;
        this.primaryEntryProvider = cachedProvider;
        ProviderFactory providerFactory2 = new ProviderFactory(appGraph, 1, 0);
        CachedProvider cachedProvider2 = new CachedProvider();
        cachedProvider2.instance = unset;
        cachedProvider2.delegate = providerFactory2;
        this.secondaryEntryProvider = cachedProvider2;
    }
}
