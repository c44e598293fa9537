/*
 * Keeps the paused state of PersonalityGateway.assignCharacterNames, which takes no argument
 * besides its continuation. Resuming stores the value and re-enters that method with this object,
 * so the two iterators, the current character and the counters below survive each suspension.
 */
package app.sync;

import com.qualeren.data.storage.entity.PersonalityFeatureEntity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AssignCharacterNamesContinuation extends ContinuationImpl {
    public Iterator nameIterator;
    public Iterator featureIterator;
    public PersonalityFeatureEntity character;
    public int nameIndex;
    public int nameRemaining;
    public int nameFound;
    public int nameUpdatedCount;
    public int featureIndex;
    public int featureCount;
    public Object result;
    public int label;
    public final PersonalityGateway personalityFeatureSync$delegate;

    public AssignCharacterNamesContinuation(PersonalityGateway personalityFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.personalityFeatureSync$delegate = personalityFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit without disturbing the lower bits: a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.personalityFeatureSync$delegate.assignCharacterNames(this);
    }
}
