/*
 * Glide-style loader for media store URIs on Android Q and later. It handles a URI only when the
 * SDK level is at least Q and WorkManagerBase reports it as a media store URI. It then returns
 * load data keyed by the wrapped URI, and a SceneTagLoadAction does the fetching with both
 * underlying loaders, the size, the options and the wanted data class.
 */
package app.loader4;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.loader3.LoadData;
import app.loader3.ModelLoader;
import app.model.ModelWrapper;

import app.json.WorkManagerBase;

import image.options.Options;

public final class MediaStoreUriLoader<DataT> implements ModelLoader<Uri, DataT> {
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;

    public final Class<DataT> dataClass;

    public MediaStoreUriLoader(Context context,
                               ModelLoader fileLoader,
                               ModelLoader streamLoader,
                               Class<DataT> dataClass) {
        // Keeping only the application context avoids holding on to a shorter-lived context such
        // as an activity.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public boolean handles(Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && WorkManagerBase.isMediaStoreUri(uri);
    }

    @Override
    public LoadData<DataT> buildLoadData(Uri uri, int width, int height, Options options) {
        return new LoadData<>(new ModelWrapper(uri),
                new SceneTagLoadAction(appContext, fileLoader, streamLoader,
                        uri,
                        width,
                        height,
                        options,
                        dataClass));
    }
}
