/*
 * ViewAction carrying a long id with a title and a text string; all three fields are final.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class NoteUpdateEvent extends ViewAction {
    public final long id;
    public final String title;
    public final String text;

    public NoteUpdateEvent(long id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }
}
