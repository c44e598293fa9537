/*
 * Weighs each cached entry by its Resource.size(), counting a null entry as 1. Its entryRemoved
 * callback hands a non-null removed resource to the attached ResourceCache's resources pool
 * through putResource(resource, true), and drops it when no cache is attached.
 */
package app.cache2;

import app.cache.Resource;
import app.cache.ResourceCache;
import app.lru.BoundedCache;
import image.options.OptionKey;

public final class SizedLruCache extends BoundedCache {
    public ResourceCache cache;

    public SizedLruCache(long j) {
        super(j);
    }

    @Override
    public final int sizeOf(Object obj) {
        Resource resource = (Resource) obj;
        return resource == null ? 1 : resource.size();
    }

    @Override
    public final void entryRemoved(Object obj, Object obj2) {
        OptionKey optionKey = (OptionKey) obj;
        Resource resource = (Resource) obj2;
        ResourceCache resourceCache = this.cache;
        if (resourceCache == null || resource == null) {
            return;
        }
        resourceCache.resources.putResource(resource, true);
    }

}
