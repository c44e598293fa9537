/*
 * Holds resume state for PersonalityFeatureTypeSync.uploadLocalTypes. The iterator and index keep
 * a loop position across a suspension, and invokeSuspend re-enters with this object.
 */
package app.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureIterationContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;

    public final PersonalityFeatureTypeSync owner;

    public PersonalityFeatureIterationContinuation(PersonalityFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit. The resume point in the low bits of label is left unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadLocalTypes(this);
    }
}
