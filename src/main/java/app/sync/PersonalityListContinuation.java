/*
 * Re-enters PersonalityGateway.uploadPendingFeatures with itself once the coroutine library hands
 * back an outcome, which is stored first.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

// Suspension state for PersonalityGateway.uploadPendingFeatures.
public final class PersonalityListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * iterator, index, list and timestamp are written nowhere in this class and start as null or
     * 0.
     */
    public Iterator iterator;
    public int index;
    public List list;
    public long timestamp;
    public Object result;
    public int label;
    public final PersonalityGateway owner;

    public PersonalityListContinuation(PersonalityGateway owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadPendingFeatures(this);
    }
}
