/*
 * SceneCommand with no data, represented by one shared INSTANCE.
 */
package app.book.scene;

public final class SortScenesIntent implements SceneCommand {
    public static final SortScenesIntent INSTANCE = new SortScenesIntent();

}
