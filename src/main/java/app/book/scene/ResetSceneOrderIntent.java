/*
 * BookEvent singleton; the default case of ReloadScenesContinuation passes INSTANCE to
 * reduceState.
 */
package app.book.scene;

public final class ResetSceneOrderIntent implements BookEvent {
    public static final ResetSceneOrderIntent INSTANCE = new ResetSceneOrderIntent();

}
