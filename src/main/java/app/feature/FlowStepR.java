/*
 * Keeps the suspended state of DeleteCharacterAndBook.deleteCharacter. The time field (a long) and
 * the character field hold values across a suspension. invokeSuspend stores the resumed value,
 * then calls deleteCharacter with 0L and itself.
 */
package app.feature;

import com.qualeren.domain.model.BookCharacter;

public final class FlowStepR extends app.continuations.Continuation2 {
    public final DeleteCharacterAndBook owner;

    public long time;

    public BookCharacter character;

    public Object result;

    public int label;

    public FlowStepR(DeleteCharacterAndBook deleteCharacterAndBook, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = deleteCharacterAndBook;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteCharacter(0L, this);
    }
}
