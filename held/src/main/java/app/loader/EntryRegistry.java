/*
 * Holds LoaderEntry items and, under the registry's monitor, finds which of them turn a model
 * class into a requested data class.
 */
package app.loader;

import java.util.ArrayList;

import app.config.RegistryConfig;

public final class EntryRegistry {
    public final ArrayList<LoaderEntry> entries;

    /**
     * The config is not read; it only sets a starting list capacity of one.
     */
    public EntryRegistry(RegistryConfig registryConfig) {
        entries = new ArrayList<>(1);
    }

    public EntryRegistry() {
        entries = new ArrayList<>();
    }

    // Returns the requested data class once for itself and once for every entry that can produce it.
    public ArrayList findMatchingEntries(Class modelClass, Class dataClass) {
        synchronized (this) {
            ArrayList matchingFactories = new ArrayList();

            // A model that is already of the data type returns at once, without scanning the
            // entries.
            if (dataClass.isAssignableFrom(modelClass)) {
                matchingFactories.add(dataClass);

                return matchingFactories;
            }

            for (LoaderEntry entry : entries) {
                if (entry.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.dataClass)) {
                    // Each match adds dataClass, not the entry, so only the list size shows how
                    // many entries matched.
                    matchingFactories.add(dataClass);
                }
            }

            return matchingFactories;
        }
    }
}
