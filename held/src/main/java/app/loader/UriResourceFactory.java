/*
 * Uses one Resources handle in two roles. As a transformer it wraps a resource in a
 * BitmapDrawableResource. As a model loader factory it builds a ResourceLoader around the
 * registry's loader from Uri to ParcelFileDescriptor, passing it the same Resources.
 */
package app.loader;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.cache.Resource;

import app.loader3.ModelLoader;
import app.loader3.ModelLoaderFactory;
import app.loader3.ModelLoaderRegistry;
import app.loader3.ResourceLoader;

import app.resource.BitmapDrawableResource;

import image.options.Options;

public final class UriResourceFactory implements ResourceTransformer, ModelLoaderFactory {

    public final Resources resources;

    public UriResourceFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        // A null input comes back as null rather than wrapped.
        if (resource == null) {
            return null;
        }

        return new BitmapDrawableResource(resources, resource);
    }

    @Override
    public ModelLoader buildFileDescriptorLoader(ModelLoaderRegistry multiFactory) {
        ModelLoader uriLoader =
                multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class);

        return new ResourceLoader(resources, uriLoader);
    }
}
