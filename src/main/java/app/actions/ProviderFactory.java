/*
 * Provider that builds objects on demand from an AppGraph; kind and providerId together pick the
 * product. Kind 0 makes a PrimaryEntry for id 0 or a SecondaryEntry for id 1. Any other kind makes
 * a TrackSelectorHolder over the graph's LocalStore for id 0, or a new LocalStore from the graph's
 * context for id 1. Any other id throws AssertionError carrying that id.
 */
package app.actions;

import data.LocalStore;
import app.tracks.TrackSelectorHolder;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final AppGraph module;
    public final int providerId;

    public ProviderFactory(AppGraph module, int providerId, int kind) {
        this.kind = kind;
        this.module = module;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                int entryId = this.providerId;
                if (entryId == 0) {
                    return new PrimaryEntry(this);
                }
                if (entryId == 1) {
                    return new SecondaryEntry(this);
                }
                throw new AssertionError(entryId);
            default:
                AppGraph appGraph = this.module;
                int storeId = this.providerId;
                if (storeId == 0) {
                    return new TrackSelectorHolder((LocalStore) appGraph.localStoreProvider.get());
                }
                if (storeId == 1) {
                    return new LocalStore(appGraph.contextModule.context);
                }
                throw new AssertionError(storeId);
        }
    }
}
