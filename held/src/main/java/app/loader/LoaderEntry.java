/*
 * Fixed triple that ties a model class, and the data class it yields, to the transformer for that
 * pair; EntryRegistry matches on the two classes.
 */
package app.loader;

public final class LoaderEntry {

    public final Class dataClass;
    public final ResourceTransformer factory;
    public final Class modelClass;

    public LoaderEntry(Class modelClass, Class dataClass, ResourceTransformer factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
