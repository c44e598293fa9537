/*
 * Data-less SceneCommand; one shared INSTANCE covers all uses.
 */
package app.book.scene;

public final class ReorderIntent implements SceneCommand {
    public static final ReorderIntent INSTANCE = new ReorderIntent();

}
