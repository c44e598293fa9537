/*
 * SceneCommand without fields, so a single shared INSTANCE is enough.
 */
package app.book.scene;

public final class FilterScenesIntent implements SceneCommand {
    public static final FilterScenesIntent INSTANCE = new FilterScenesIntent();

}
