/*
 * Keeps the suspended state of CharacterRelationsUseCase.process. Besides result and label, it
 * holds an int index, an Iterator and a current BookCharacter, so these survive a suspension and
 * are there when invokeSuspend re-enters process.
 */
package app.feature;

import com.qualeren.domain.model.BookCharacter;

import java.util.Iterator;

public final class FlowStepE1 extends app.continuations.Continuation2 {
    public final CharacterRelationsUseCase owner;

    public Object result;

    public int label;

    public int index;

    public Iterator iterator;

    public BookCharacter character;

    public FlowStepE1(CharacterRelationsUseCase characterRelationsUseCase, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = characterRelationsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
