package app.actions;

import data.LocalStore;
import app.tracks.TrackSelectorHolder;
import inject.ValueProvider;

/**
 * Kind 0 builds the entry holders and any other kind builds storage objects, with providerId
 * choosing which. An unknown id throws an AssertionError carrying the id.
 */
public final class ProviderFactory implements ValueProvider {
    public final int kind;
    public final AppGraph module;
    public final int providerId;

    public ProviderFactory(AppGraph appGraph, int i, int i2) {
        this.kind = i2;
        this.module = appGraph;
        this.providerId = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                int i = this.providerId;
                if (i == 0) {
                    return new PrimaryEntry(this);
                }
                if (i == 1) {
                    return new SecondaryEntry(this);
                }
                throw new AssertionError(i);
            default:
                AppGraph appGraph = this.module;
                int i2 = this.providerId;
                if (i2 == 0) {
                    // LocalStore comes through the graph's provider here. Id 1 constructs a new
                    // LocalStore on every call.
                    return new TrackSelectorHolder((LocalStore) appGraph.localStoreProvider.get());
                }
                if (i2 == 1) {
                    return new LocalStore(appGraph.contextModule.context);
                }
                throw new AssertionError(i2);
        }
    }
}
