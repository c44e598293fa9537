/*
 * Keeps the paused state of RelationFeatureSync.getRelationFeaturesInBook. The character, the
 * related collection, its iterator, the current item and two counters are slots that carry values
 * across suspensions. invokeSuspend only records the value, flags label and calls back in with a
 * null argument.
 */
package app.sync;

import com.qualeren.domain.model.BookCharacter;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterContinuation extends ContinuationImpl {
    public BookCharacter character;
    public Collection relatedCharacters;
    public Iterator relatedCharacterIterator;
    public Object relatedItem;
    public int totalErrors;
    public int relationIndex;
    public Object result;
    public int label;
    public final RelationFeatureSync relationFeatureSync$delegate;

    public CharacterContinuation(RelationFeatureSync relationFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.relationFeatureSync$delegate = relationFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.relationFeatureSync$delegate.getRelationFeaturesInBook(null, this);
    }
}
