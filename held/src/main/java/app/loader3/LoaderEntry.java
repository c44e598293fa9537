/*
 * Immutable registration record that pairs a model class and a data class with the ImageReader
 * factory that builds their loader.
 */
package app.loader3;

public final class LoaderEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final ImageReader factory;

    public LoaderEntry(Class modelClass, Class dataClass, ImageReader factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }

}
