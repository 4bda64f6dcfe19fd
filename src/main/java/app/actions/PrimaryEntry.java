/*
 * Holds the ProviderFactory that built it; created by a kind 0 factory with id 0.
 */
package app.actions;

public final class PrimaryEntry {
    public final ProviderFactory provider;

    public PrimaryEntry(ProviderFactory providerFactory) {
        this.provider = providerFactory;
    }
}
