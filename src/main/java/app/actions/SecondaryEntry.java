/*
 * Holds the ProviderFactory that built it; created by a kind 0 factory with id 1.
 */
package app.actions;

public final class SecondaryEntry {
    public final ProviderFactory provider;

    public SecondaryEntry(ProviderFactory providerFactory) {
        this.provider = providerFactory;
    }
}
