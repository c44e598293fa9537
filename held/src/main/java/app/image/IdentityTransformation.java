/*
 * Supplies a resource transformation that does nothing: it hands back the same resource and adds
 * nothing to the disk cache key, and INSTANCE lets callers share one object.
 */
package app.image;

import android.content.Context;

import java.security.MessageDigest;

import image.options.ResourceTransformation;

import app.cache.Resource;

public final class IdentityTransformation implements ResourceTransformation {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource transform(Context context,
                              final Resource resource,
                              final int outWidth,
                              final int outHeight) {
        // The output size is ignored, and the input object itself is returned.
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        // Do nothing.
    }
}
