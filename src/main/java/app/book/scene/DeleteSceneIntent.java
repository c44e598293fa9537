/*
 * Field-less BookEvent singleton; all uses share the one INSTANCE value.
 */
package app.book.scene;

public final class DeleteSceneIntent implements BookEvent {
    public static final DeleteSceneIntent INSTANCE = new DeleteSceneIntent();

}
