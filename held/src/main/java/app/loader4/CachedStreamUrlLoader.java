/*
 * Builds Glide-style load data for any ModelLoaderOptions model and streams it over HTTP with
 * HttpUrlFetcher. When a delegate cache is supplied, the model is first looked up by a pooled
 * UrlKey, so an equal model that is already cached is reused in its place; otherwise the model is
 * stored for later lookups. The fetch timeout comes from the TIMEOUT option, whose default is
 * 2500.
 */
package app.loader4;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import app.cache.CacheBase;
import app.delegate.TypedDelegate;
import app.loader3.UrlKey;
import app.loader3.UrlLruCache;
import app.loader3.LoadData;
import app.loader3.ModelLoader;
import app.loader3.ModelLoaderOptions;

import image.options.Option;
import image.options.Options;

public final class CachedStreamUrlLoader implements ModelLoader<ModelLoaderOptions, InputStream> {

    public static final Option<Integer> TIMEOUT =
            Option.memory(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final TypedDelegate modelCache;

    public CachedStreamUrlLoader(TypedDelegate modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(ModelLoaderOptions url) {
        // Accepts every model, so this loader never declines a ModelLoaderOptions.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(ModelLoaderOptions model, int width, int height, Options options) {
        ModelLoaderOptions url = model;
        if (modelCache != null) {
            CacheBase cache = (UrlLruCache) modelCache.cache;
            UrlKey key = UrlKey.get(model);
            Object cached = cache.get(key);
            // Return the lookup key to the reuse queue
            ArrayDeque keyQueue = UrlKey.KEY_QUEUE;
            synchronized (keyQueue) {
                keyQueue.offer(key);
            }
            if (cached == null) {
                // A second key is taken from the pool here because the first one has already gone
                // back to the queue above.
                cache.put(UrlKey.get(model), model);
            } else {
                // The cached instance replaces the caller's model, so both the fetcher and the
                // load data key use the cached one.
                url = (ModelLoaderOptions) cached;
            }
        }
        int timeout = options.get(TIMEOUT);
        HttpUrlFetcher dataFetcher = new HttpUrlFetcher(url, timeout);
        return new LoadData<>(url, dataFetcher);
    }
}
