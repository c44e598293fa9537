/*
 * Groups several small hooks in one class. asInterface turns an IBinder into a service object,
 * using a same-process implementation when there is one and otherwise wrapping the binder in
 * HsdpServiceProxy. build asks the registry for the ModelLoaderOptions-to-InputStream loader and
 * wraps it in a StringUriLoader. The stream-source methods report no known length and a callback
 * with a fixed timestamp, and they ignore timestamp updates.
 */
package app.loader4;

import android.os.IBinder;
import android.os.IInterface;

import app.loader3.ModelLoader;
import app.loader3.ModelLoaderFactory;
import app.loader3.ModelLoaderRegistry;
import app.loader3.StringUriLoader;

import java.io.InputStream;

import app.callback.Callback;
import app.callback.ContentSource;
import app.callback.TimestampedCallback;
import app.callback.StreamSource;

import app.hsdp.HsdpService;
import app.hsdp.HsdpServiceProxy;

import app.binder.BinderConverter;

import app.loader3.ModelLoaderOptions;

public final class HsdpServiceConnection implements ModelLoaderFactory, BinderConverter, StreamSource {
    /**
     * Convenient method for converting {@link IBinder} instance to AIDL stub interface.
     *
     * @param binder instance of {@link IBinder}.
     * @return {@link IInterface} instance, can be null.
     */
    @Override
    public Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns non-null only when the binder lives in this process, so the
        // local object can be used directly without a proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        if (localInterface instanceof HsdpService) {
            return (HsdpService) localInterface;
        }
        // A binder from another process, or one whose local object is not an HsdpService, is
        // wrapped in a proxy bound to the same descriptor.
        return new HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService");
    }

    @Override
    public long getContentLength(ContentSource contentSource) {
        // Returns -1 for every source, whatever its content.
        return -1L;
    }

    @Override
    public Callback createNoResult() {
        return new TimestampedCallback(-9223372036854775807L);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Do nothing
    }

    @Override
    public ModelLoader build(ModelLoaderRegistry multiFactory) {
        ModelLoader<ModelLoaderOptions, InputStream> urlLoader = multiFactory.buildModelLoader(ModelLoaderOptions.class, InputStream.class);
        return new StringUriLoader(urlLoader, 1);
    }
}
