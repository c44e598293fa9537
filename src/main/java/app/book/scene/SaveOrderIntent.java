/*
 * SceneCommand without fields, so callers share its single INSTANCE.
 */
package app.book.scene;

public final class SaveOrderIntent implements SceneCommand {
    public static final SaveOrderIntent INSTANCE = new SaveOrderIntent();

}
