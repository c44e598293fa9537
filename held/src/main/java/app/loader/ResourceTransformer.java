/*
 * Contract for converting one resource into another under the given decode options.
 */
package app.loader;

import app.cache.Resource;

import image.options.Options;

public interface ResourceTransformer {
    Resource transform(Resource resource, Options options);
}
