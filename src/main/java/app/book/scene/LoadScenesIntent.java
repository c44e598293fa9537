/*
 * SceneCommand singleton without fields, usable with ScenesStoreWrapper.dispatch.
 */
package app.book.scene;

public final class LoadScenesIntent implements SceneCommand {
    public static final LoadScenesIntent INSTANCE = new LoadScenesIntent();

}
