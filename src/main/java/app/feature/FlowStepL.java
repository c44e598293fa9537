/*
 * Keeps the suspended state of ImportBookCharacter.importCharacter. The fields index, iterator and
 * total, along with three BookCharacter slots, keep loop state across suspensions. invokeSuspend
 * saves the resumed value in result and re-enters importCharacter.
 */
package app.feature;

import com.qualeren.domain.model.BookCharacter;

import java.util.Iterator;

public final class FlowStepL extends app.continuations.Continuation2 {
    public final ImportBookCharacter owner;

    public int index;

    public Iterator iterator;

    public int total;

    public BookCharacter character;

    public BookCharacter otherCharacter;

    public BookCharacter thirdCharacter;

    public Object result;

    public int label;

    public FlowStepL(ImportBookCharacter importBookCharacter, app.continuations.Continuation2 continuation2) {
        super(continuation2);
        this.owner = importBookCharacter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR touches only the top bit, so a label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.importCharacter(null, this);
    }
}
