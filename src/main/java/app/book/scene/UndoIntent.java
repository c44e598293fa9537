/*
 * BookEvent without fields; every use shares the single INSTANCE.
 */
package app.book.scene;

public final class UndoIntent implements BookEvent {
    public static final UndoIntent INSTANCE = new UndoIntent();

}
