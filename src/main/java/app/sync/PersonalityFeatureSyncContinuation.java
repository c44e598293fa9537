/*
 * Holds resume state for PersonalityFeatureTypeSync.pullPersonalityFeatureTypes. It keeps a list,
 * an iterator with its current element, counters and three long time values, and re-enters that
 * method with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureSyncContinuation extends ContinuationImpl {

    /**
     * Nothing in this class writes the time fields. They stay at 0 until the owner method sets
     * them.
     */
    public long startTime;

    public long lastSyncTime;
    public int count;

    public Object current;

    public Iterator iterator;

    public int index;
    public int label;
    public Object result;

    public List items;

    public long currentTime;

    public final PersonalityFeatureTypeSync owner;

    public PersonalityFeatureSyncContinuation(PersonalityFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and keeps the resume point in its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullPersonalityFeatureTypes(this);
    }
}
