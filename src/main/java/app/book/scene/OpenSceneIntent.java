/*
 * Field-less SceneCommand; the single INSTANCE stands for every occurrence.
 */
package app.book.scene;

public final class OpenSceneIntent implements SceneCommand {
    public static final OpenSceneIntent INSTANCE = new OpenSceneIntent();

}
