/*
 * Field-less SceneCommand singleton for use with ScenesStoreWrapper.dispatch.
 */
package app.book.scene;

public final class ShareSceneIntent implements SceneCommand {
    public static final ShareSceneIntent INSTANCE = new ShareSceneIntent();

}
