/*
 * BookEvent with no data, so one shared INSTANCE serves every use.
 */
package app.book.scene;

public final class CloseSceneIntent implements BookEvent {
    public static final CloseSceneIntent INSTANCE = new CloseSceneIntent();

}
