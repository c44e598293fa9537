/*
 * Data-less SceneCommand, so ScenesStoreWrapper.dispatch can take the shared INSTANCE.
 */
package app.book.scene;

public final class ExportScenesIntent implements SceneCommand {
    public static final ExportScenesIntent INSTANCE = new ExportScenesIntent();

}
