/*
 * Saves the paused state of PersonalityGateway.pullPersonalityFeatures across suspensions. Three
 * longs, two lists, an iterator and two int counters are held for that method. invokeSuspend
 * stores the incoming value, marks label with its sign bit and re-enters pullPersonalityFeatures
 * with this object.
 */
package app.sync;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeaturePullContinuation extends ContinuationImpl {
    public long lastSyncTimestamp;
    public long remoteCount;
    public long remoteTotal;
    public List workingFeatures;
    public List unsyncedFeatures;
    public Iterator iterator;
    public int remoteIndex;
    public int remoteSize;
    public Object result;
    public int label;
    public final PersonalityGateway personalityFeatureSync$delegate;

    public PersonalityFeaturePullContinuation(PersonalityGateway personalityFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.personalityFeatureSync$delegate = personalityFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.personalityFeatureSync$delegate.pullPersonalityFeatures(this);
    }
}
