/*
 * Queues one of three deferred view calls for the character screens, chosen by the constructor
 * used and recorded in kind, and replays it on whichever view Moxy attaches. The three fields are
 * untyped slots whose meaning depends on kind, and apply casts them back to match.
 */
package app.character.view;

import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.CharacterPicture;
import com.qualeren.domain.model.RelationFeature;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import pictureedit.PictureView;

import app.relation2.EditRelationView;

public final class CharacterDialogCommand extends ViewCommand {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CharacterDialogCommand(CharacterPicture characterPicture, String str, String str2) {
        // AddToEndSingleStrategy keeps only the latest command with this tag in the view state, so
        // a newer picture replaces an older one when the view reattaches.
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 1;
        this.first = characterPicture;
        this.second = str;
        this.third = str2;
    }

    public CharacterDialogCommand(List list, List list2, BookCharacter bookCharacter) {
        // OneExecutionStateStrategy runs this once and does not replay it on a recreated view;
        // apply delivers it through showRelations.
        super("showCopyToBookDialog", OneExecutionStateStrategy.class);
        this.kind = 0;
        this.first = list;
        this.second = list2;
        this.third = bookCharacter;
    }

    public CharacterDialogCommand(RelationFeature relationFeature, BookCharacter bookCharacter, BookCharacter bookCharacter2) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 2;
        this.first = relationFeature;
        // The two characters are stored crosswise, and apply reads third before second, so
        // showRelation receives them in constructor order.
        this.third = bookCharacter;
        this.second = bookCharacter2;
    }

    @Override
    public final void apply(MvpView mvpView) {
        switch (this.kind) {
            case 0:
                ((CharacterView) mvpView).showRelations((List) this.first, (List) this.second, (BookCharacter) this.third);
                return;
            case 1:
                ((PictureView) mvpView).showPicture((CharacterPicture) this.first, (String) this.second, (String) this.third);
                return;
            default:
                ((EditRelationView) mvpView).showRelation((RelationFeature) this.first, (BookCharacter) this.third, (BookCharacter) this.second);
                return;
        }
    }
}
