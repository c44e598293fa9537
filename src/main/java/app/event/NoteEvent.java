/*
 * ViewAction carrying a title string and a text string, both fixed at construction.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class NoteEvent extends ViewAction {
    public final String title;
    public final String text;

    public NoteEvent(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
