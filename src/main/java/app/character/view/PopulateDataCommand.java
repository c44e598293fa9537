/*
 * Defers a populateData view call whose target depends on the constructor: kind 0 fills a
 * CharacterView with a character, and kind 1 fills a RemoteFileSync view with notes for a tag.
 * AddToEndSingleStrategy keeps only the latest populateData command, so a reattached view receives
 * just the newest data.
 */
package app.character.view;

import android.os.Parcelable;

import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.NoteTag;
import com.qualeren.domain.model.enums.PictureAppearance;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import notes.RemoteFileSync;

public final class PopulateDataCommand extends ViewCommand {
    public final List list;
    /**
     * Holds a PictureAppearance for kind 0 and a second list for kind 1; apply casts it by kind.
     */
    public final Object extra;
    /**
     * Typed as Parcelable because it holds either a BookCharacter or a NoteTag.
     */
    public final Parcelable item;
    public final int kind;
    public final boolean expanded;
    public final boolean selected;

    public PopulateDataCommand(List list, NoteTag noteTag, boolean z, List list2, boolean z2) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 1;
        this.list = list;
        this.item = noteTag;
        // For kind 1 the first flag follows the tag and the second ends the call, matching the
        // argument order of syncNotesWithTag.
        this.expanded = z;
        this.extra = list2;
        this.selected = z2;
    }

    public PopulateDataCommand(BookCharacter bookCharacter, boolean z, boolean z2, List list, PictureAppearance pictureAppearance) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 0;
        this.item = bookCharacter;
        this.expanded = z;
        this.selected = z2;
        this.list = list;
        this.extra = pictureAppearance;
    }

    @Override
    public final void apply(MvpView mvpView) {
        switch (this.kind) {
            case 0:
                ((CharacterView) mvpView).showCharacter((BookCharacter) this.item, this.expanded, this.selected, this.list, (PictureAppearance) this.extra);
                break;
            default:
                ((RemoteFileSync) mvpView).syncNotesWithTag(this.list, (NoteTag) this.item, this.expanded, (List) this.extra, this.selected);
                break;
        }
    }
}
