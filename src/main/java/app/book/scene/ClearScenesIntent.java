/*
 * BookEvent with no fields; case 0 of ReloadScenesContinuation passes INSTANCE to reduceState.
 */
package app.book.scene;

public final class ClearScenesIntent implements BookEvent {
    public static final ClearScenesIntent INSTANCE = new ClearScenesIntent();

}
