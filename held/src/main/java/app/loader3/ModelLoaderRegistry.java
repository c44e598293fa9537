/*
 * Keeps an ordered list of LoaderEntry records and builds loaders from them. It matches the
 * requested model class, and for buildModelLoader the data class too, against each entry's classes
 * with isAssignableFrom. While an entry's factory runs, the entry sits in activeEntries, so a
 * factory that asks this registry for loaders again skips its own entry instead of recursing. The
 * three lookup methods are synchronized on the registry, and a throwable from either build method
 * clears the active set before it is rethrown.
 */
package app.loader3;

import com.bumptech.glide.Registry.NoModelLoaderAvailableException;

import java.util.ArrayList;
import java.util.HashSet;

import app.support.MixedRoleHolder;

public final class ModelLoaderRegistry {
    public static final LoaderBucketFactory DEFAULT_MULTI_FACTORY = new LoaderBucketFactory(10);

    public static final AnyModelLoader EMPTY_LOADER = new AnyModelLoader(2);
    public final LoaderBucketFactory bucketFactory;
    public final ArrayList entries = new ArrayList();
    /**
     * Membership is by identity, since LoaderEntry keeps Object's equals.
     */
    public final HashSet activeEntries = new HashSet();
    public final MixedRoleHolder resourceSource;

    public ModelLoaderRegistry(MixedRoleHolder resourceSource) {
        this.resourceSource = resourceSource;
        bucketFactory = DEFAULT_MULTI_FACTORY;
    }

    /**
     * Builds one loader from each entry whose model class is modelClass or a supertype of it, in
     * registration order, ignoring the data class.
     */
    public synchronized ArrayList getModelLoaders(Class modelClass) {
        try {
            ArrayList result = new ArrayList();

            for (Object o : entries) {
                LoaderEntry entry = (LoaderEntry) o;
                if (!activeEntries.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    activeEntries.add(entry);
                    result.add(entry.factory.build(this));
                    activeEntries.remove(entry);
                }
            }

            return result;
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    public synchronized ModelLoader buildModelLoader(Class modelClass, Class dataClass) {
        try {
            ArrayList result = new ArrayList();
            // Set when an entry is skipped because it is already being built (recursive lookup).
            boolean empty = false;

            for (Object o : entries)  {
                LoaderEntry entry = (LoaderEntry) o;
                if (activeEntries.contains(entry)) {
                    empty = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    activeEntries.add(entry);
                    result.add(entry.factory.build(this));
                    activeEntries.remove(entry);
                }
            }

            // Several matches are combined into a CombinedModelLoader, and a single match is
            // returned as it is. If nothing matched but some entry was skipped as active, the
            // caller gets EMPTY_LOADER, which handles nothing, so the outer build can go on. For
            // example, a String-to-InputStream factory that asks for String-to-InputStream
            // loaders, when it is the only such entry, gets EMPTY_LOADER back.
            if (result.size() > 1) {
                return new CombinedModelLoader(1, result, resourceSource);
            } else if (result.size() == 1) {
                return (ModelLoader) result.get(0);
            } else if (empty) {
                return EMPTY_LOADER;
            }
            throw new NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: "
                    + modelClass + " and data: " + dataClass);
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();

        for (Object o : entries) {
            LoaderEntry entry = (LoaderEntry) o;
            // Each data class appears once, in the order of its first matching entry.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }

        return result;
    }
}
