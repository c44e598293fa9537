/*
 * ViewAction pairing a long id with a NoteTag, both set once in the constructor.
 */
package app.event;

import app.dispatch3.ViewAction;

import com.qualeren.domain.model.NoteTag;

public final class TaggedNoteEvent extends ViewAction {
    public final long id;
    public final NoteTag tag;

    public TaggedNoteEvent(long id, NoteTag tag) {
        this.id = id;
        this.tag = tag;
    }
}
