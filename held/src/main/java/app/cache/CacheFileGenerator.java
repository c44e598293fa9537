/*
 * Looks up a previously written disk-cache file for the request and starts fetching data from it.
 * startNext walks each pair of cache key and decodable resource class, builds a CacheKey for the
 * pair and asks the disk cache for a file. On a hit it tries the model loaders registered for that
 * file until one yields load data with a load path, then starts that fetcher with this object as
 * its callback. The indexes, loader list and cache file live in fields, so each call resumes where
 * the last one stopped. Results reach the LoadCallback through onDataReady or onLoadFailed, and
 * cancel stops the running fetcher.
 */
package app.cache;

import app.loader3.LoadData;
import app.loader3.ModelLoader;
import app.loader3.ModelLoaderRegistry;
import classcache.ListState;
import collection.ListMap;
import com.bumptech.glide.load.data.DataFetcher;
import decoder.DecoderRegistry;
import image.options.OptionKey;
import image.options.ResourceTransformation;
import keys.ClassKey;
import registry.LoaderRegistry;
import transcode.TranscoderRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheFileGenerator implements DataGenerator, DataFetcher.DataCallback {

    public final LoadRequest request;
    public final LoadCallback callback;

    /**
     * Position in the request's cache-key list; together with resourceClassIndex it names the pair
     * being tried.
     */
    public int sourceIndex;
    public List modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile, so cancel sees the load data most recently written by startNext from any thread.
     */
    public volatile LoadData loadData;
    public File cacheFile;
    /**
     * Starts at -1 so the first increment in startNext selects resource class 0 for cache key 0.
     */
    public int resourceClassIndex = -1;
    public OptionKey sourceKey;
    public CacheKey cacheKey;

    public CacheFileGenerator(LoadRequest request, LoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        boolean started = false;

        // With no cache keys there is nothing to look up, so no fetch starts.
        ArrayList sourceKeys = this.request.getCacheKeys();
        if (sourceKeys.isEmpty()) {
            return false;

        } else {
            LoadRequest request = this.request;
            LoaderRegistry registry = request.context.registry;
            Class modelClass = request.model.getClass();
            Class resourceClass = request.resourceClass;
            Class transcodeClass = request.transcodeClass;

            // Borrow the shared lookup key, or make a new one when another caller holds it
            ListState classCache = (ListState) registry.resourceClassCache;
            ClassKey lookupKey = (ClassKey) ((AtomicReference) classCache.keyRef).getAndSet(null);
            if (lookupKey == null) {
                lookupKey = new ClassKey(modelClass, resourceClass, transcodeClass);
            } else {
                lookupKey.first = modelClass;
                lookupKey.second = resourceClass;
                lookupKey.third = transcodeClass;
            }
            List resourceClasses;
            // The read holds the map's own monitor, the same lock the put below takes.
            synchronized ((ListMap) classCache.cache) {
                resourceClasses = (List) ((ListMap) classCache.cache).get(lookupKey);
            }
            ((AtomicReference) classCache.keyRef).set(lookupKey);

            // A null entry means this model, resource and transcode triple was never resolved; an
            // empty list is stored too, so a triple with no path is not searched again.
            if (resourceClasses == null) {
                // Collect every resource class that can be decoded from the model and transcoded further
                ArrayList foundClasses = new ArrayList<>();
                resourceClasses = foundClasses;
                ModelLoaderRegistry loaderRegistry = (ModelLoaderRegistry) registry.modelLoaderRegistry;
                ArrayList dataClasses;
                synchronized (loaderRegistry) {
                    dataClasses = loaderRegistry.factory.getDataClasses(modelClass);
                }
                for (Class dataClass : (ArrayList<Class>) dataClasses) {
                    for (Class candidate : (ArrayList<Class>) ((DecoderRegistry) registry.decoderRegistry).getResourceClasses(dataClass, resourceClass)) {
                        // A candidate counts only if the transcoder registry gives it at least one
                        // route to the transcode class; the contains check drops duplicates when
                        // several data classes decode to the same resource class.
                        if (!((TranscoderRegistry) registry.transcoderRegistry).getTranscodeClasses(candidate, transcodeClass).isEmpty()
                                && !foundClasses.contains(candidate)) {
                            foundClasses.add(candidate);
                        }
                    }
                }
                ListState cacheToFill = (ListState) registry.resourceClassCache;
                // Stored as an unmodifiable view under a fresh ClassKey, because the borrowed key
                // has been handed back and another caller may change it.
                List cachedClasses = Collections.unmodifiableList(resourceClasses);
                ListMap cacheMap = (ListMap) cacheToFill.cache;
                synchronized (cacheMap) {
                    ((ListMap) cacheToFill.cache).put(new ClassKey(modelClass, resourceClass, transcodeClass), cachedClasses);
                }
            }

            // With no resource class at all, a request for a File just yields no start; any other
            // transcode class is an error.
            if (resourceClasses.isEmpty()) {
                if (File.class.equals(this.request.transcodeClass)) {
                    return false;
                }

                throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.request.model.getClass()) + " to " + this.request.transcodeClass);
            }

            // Each pass either runs the current loader list or moves to the next pair and checks
            // the disk cache; the loop ends only by returning.
            while (true) {
                if (this.modelLoaders != null && this.modelLoaderIndex < this.modelLoaders.size()) {
                    // Cleared first so cancel never reaches a fetcher from an earlier attempt.
                    this.loadData = null;

                    while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                        // The index advances before the loader is used, so a later call resumes
                        // with the next loader.
                        ModelLoader modelLoader = (ModelLoader) this.modelLoaders.get(this.modelLoaderIndex++);
                        File file = this.cacheFile;
                        request = this.request;
                        this.loadData = modelLoader.buildLoadData(file, request.width, request.height, request.options);
                        // Load data counts only when the request has a load path for its data
                        // class. Otherwise the next loader is tried.
                        if (this.loadData != null && this.request.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                            this.loadData.fetcher.loadData(this.request.priority, this);
                            started = true;
                        }
                    }

                    // False means every remaining loader failed; modelLoaderIndex now equals the
                    // list size, so the next call moves on to the next pair.
                    return started;
                }

                // Advances like an odometer: with 2 cache keys and 3 resource classes the pairs
                // run (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), and the next step reaches
                // resourceClassIndex 3 and sourceIndex 2 and returns false.
                ++this.resourceClassIndex;
                if (this.resourceClassIndex >= resourceClasses.size()) {
                    ++this.sourceIndex;
                    if (this.sourceIndex >= sourceKeys.size()) {
                        return false;
                    }

                    this.resourceClassIndex = 0;
                }

                OptionKey currentSourceKey = (OptionKey) sourceKeys.get(this.sourceIndex);
                Class currentResourceClass = (Class) resourceClasses.get(this.resourceClassIndex);
                ResourceTransformation transformation = this.request.getTransformation(currentResourceClass);
                request = this.request;
                // The key joins the cache key, signature, target size, this resource class's
                // transformation and the options, so each pair maps to its own disk entry.
                this.cacheKey = new CacheKey(request.context.arrayPool, currentSourceKey, request.signature, request.width, request.height, transformation, currentResourceClass, request.options);

                File foundFile = request.diskCacheProvider.getDiskCache().get(this.cacheKey);
                // A miss stores null and leaves modelLoaders null or used up, so the loop goes
                // straight to the next pair.
                this.cacheFile = foundFile;
                if (foundFile != null) {
                    // Only a hit records which cache key found the file; that key is later handed
                    // to the callback.
                    this.sourceKey = currentSourceKey;
                    this.modelLoaders = this.request.context.registry.getModelLoaders(foundFile);
                    this.modelLoaderIndex = 0;
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // Read once into a local so the null check and the cancel act on the same object even if
        // startNext replaces the field.
        LoadData current = this.loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object data) {
        // Passes the cache key whose lookup found the file, the fetcher that delivered the data
        // and the CacheKey of the disk entry.
        this.callback.onDataFetcherReady(this.sourceKey, data, this.loadData.fetcher, 4, this.cacheKey);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        this.callback.onDataFetcherFailed(this.cacheKey, e, this.loadData.fetcher, 4);
    }
}
