/*
 * Turns a String or URL model into a form the delegate accepts and lets the delegate build the
 * load data. Kind 0 maps a String to an Android Uri; any other kind wraps a URL in
 * ModelLoaderOptions.
 */
package app.loader3;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import image.options.Options;

public final class StringUriLoader implements ModelLoader {
    public final ModelLoader delegate;
    public final int kind;

    public StringUriLoader(ModelLoader delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object source) {
        // Only the cast checks the source, so any value of the expected type passes, even an empty
        // string.
        switch (kind) {
            case 0:
                String model = (String) source;
                return true;
            default:
                URL uri = (URL) source;
                return true;
        }
    }

    @Override
    public LoadData buildLoadData(Object source, int width, int height, Options options) {
        Uri uri;
        switch (kind) {
            case 0:
                String model = (String) source;
                // Null or empty text gives no Uri and therefore null load data.
                if (TextUtils.isEmpty(model)) {
                    uri = null;
                } else if (model.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(model));
                } else {
                    uri = Uri.parse(model);
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(model));
                    }
                }

                // The result is also null when the delegate declines the Uri.
                return uri != null && delegate.handles(uri) ? delegate.buildLoadData(uri, width, height, options) : null;
            default:
                URL url = (URL) source;
                ModelLoaderOptions modelUrl = new ModelLoaderOptions(url);
                return delegate.buildLoadData(modelUrl, width, height, options);
        }
    }
}
