/*
 * Keeps the suspended state of LinkCharacterToBook.linkToBook. The group holder and two
 * BookCharacter fields hold values across suspensions. invokeSuspend saves the resumed value,
 * flags label and re-enters linkToBook.
 */
package app.feature;

import com.qualeren.domain.model.BookCharacter;

public final class FlowStepH1 extends app.continuations.Continuation2 {
    public final LinkCharacterToBook owner;

    public BookCharacterHolder group;

    public BookCharacter character;

    public BookCharacter otherCharacter;

    public Object result;

    public int label;

    public FlowStepH1(LinkCharacterToBook linkCharacterToBook, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = linkCharacterToBook;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.linkToBook(null, this);
    }
}
