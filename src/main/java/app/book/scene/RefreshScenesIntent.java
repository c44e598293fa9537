/*
 * SceneCommand with no data, so one shared INSTANCE is used.
 */
package app.book.scene;

public final class RefreshScenesIntent implements SceneCommand {
    public static final RefreshScenesIntent INSTANCE = new RefreshScenesIntent();

}
