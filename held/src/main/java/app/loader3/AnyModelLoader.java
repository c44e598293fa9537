/*
 * A model loader whose behaviour depends on kind. Kind 0 accepts any source and kind 1 accepts
 * File sources; any other kind accepts nothing and returns null load data. Each accepted source
 * becomes both the ModelWrapper key and the DataFetcher's source.
 */
package app.loader3;

import java.io.File;

import image.options.Options;
import app.keys.ModelWrapper;

public final class AnyModelLoader implements ModelLoader {
    public final int kind;

    @Override
    public boolean handles(Object source) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                // The cast is the only test here, so a source that is not a File throws
                // ClassCastException.
                File model = (File) source;
                return true;
            default:
                return false;
        }
    }

    public static final AnyModelLoader ANY_MODEL_LOADER = new AnyModelLoader(0);

    @Override
    public LoadData buildLoadData(Object source, int width, int height, Options options) {
        switch (kind) {
            case 0:
                return new LoadData(new ModelWrapper(source), new DataFetcher(source,1));
            case 1:
                File file = (File) source;
                return new LoadData(new ModelWrapper(file), new DataFetcher(file,0));
            default:
                return null;
        }
    }

    /**
     * ANY_MODEL_LOADER uses kind 0, and ModelLoaderRegistry.EMPTY_LOADER uses kind 2, which
     * handles nothing.
     */
    public AnyModelLoader(int kind) {
        this.kind = kind;
    }

}
