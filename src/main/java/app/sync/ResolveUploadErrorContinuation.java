/*
 * Holds the paused state of PersonalityGateway.resolveUploadError. The fields keep a name, a
 * remote PersonalityFeatureTypeEntity, an ArrayList of features and destination and collected
 * collections alive between suspensions. They also keep an iterator over remote types, an uploaded
 * list and four int counters. Each resumption stores the value, flags label and calls
 * resolveUploadError with a null argument and this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveUploadErrorContinuation extends ContinuationImpl {
    public String name;
    public PersonalityFeatureTypeEntity remoteType;
    public ArrayList features;
    public Collection destination;
    public Iterator remoteTypeIterator;
    public List uploaded;
    public Collection collected;
    public int typeCount;
    public int remoteCount;
    public int page2Size;
    public int typeProcessed;
    public Object result;
    public int label;
    public final PersonalityGateway personalityFeatureSync$delegate;

    public ResolveUploadErrorContinuation(PersonalityGateway personalityFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.personalityFeatureSync$delegate = personalityFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.personalityFeatureSync$delegate.resolveUploadError(null, this);
    }
}
