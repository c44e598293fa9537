/*
 * Continues PersonalityGateway.fixFeatureNames after a suspension: the outcome goes into result
 * and fixFeatureNames runs again with this object.
 */
package app.sync;

import java.util.Iterator;

// Suspension state for PersonalityGateway.fixFeatureNames.
public final class PersonalityIteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator and index are left to outside code, and here they default to null and 0.
     */
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final PersonalityGateway owner;

    public PersonalityIteratorContinuation(PersonalityGateway owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fixFeatureNames(this);
    }
}
