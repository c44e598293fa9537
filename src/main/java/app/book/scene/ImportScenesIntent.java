/*
 * Field-less SceneCommand singleton that can be sent through ScenesStoreWrapper.dispatch.
 */
package app.book.scene;

public final class ImportScenesIntent implements SceneCommand {
    public static final ImportScenesIntent INSTANCE = new ImportScenesIntent();

}
